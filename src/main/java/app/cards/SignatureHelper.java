package app.cards;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public class SignatureHelper {

	/**
	 * Returns the Base64 MD5 of the signing certificate, or an empty string if anything fails.
	 */
	public static String getSignatureHash(Context pk){
        String cap="";
        try
		{
			PackageInfo info = pk.getPackageManager().getPackageInfo(
		                  pk.getPackageName(), 
		                  PackageManager.GET_SIGNATURES);
		  
		     // With several signatures, only the last one's hash is kept.
		     for (Signature signature : info.signatures) {
		        MessageDigest md = MessageDigest.getInstance("MD5");
		        md.update(signature.toByteArray());
		        // Flag 0 is Base64.DEFAULT, which appends a newline; the trim below removes it.
		        cap = new String(Base64.encode(md.digest(), 0));
		     }
  
	        cap=cap.trim();
	    }
		catch (Exception e)
		{
			e.printStackTrace();
		}
        return cap;
	}	

}
