/*
 * Computes a Base64 MD5 digest of the app's own signing certificate, returning an empty string if
 * the package lookup or digest fails.
 */
package app.cards;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public class SignatureHelper {

	public static String getSignatureHash(Context context){
        String hash="";
        try
		{
			PackageInfo info = context.getPackageManager().getPackageInfo(
		                  context.getPackageName(), 
		                  PackageManager.GET_SIGNATURES);
		  
		     // Each pass overwrites hash, so with several signatures only the last one's digest is
		     // returned; with none the result stays empty.
		     for (Signature signature : info.signatures) {
		        MessageDigest md = MessageDigest.getInstance("MD5");
		        md.update(signature.toByteArray());
		        // Base64.DEFAULT appends a newline; the trim below removes it.
		        hash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
		     }
  
	        hash=hash.trim();
	    }
		catch (Exception e)
		{
			e.printStackTrace();
		}
        return hash;
	}	

}
