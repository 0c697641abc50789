/*
 * Holds one endpoint address as a public static, reassignable string.
 */
package app.cards;

public class AflatoonUrls
{
	public static String url="http://appserver.example/api/get_aflatoonapps_list_ad.php";
}
