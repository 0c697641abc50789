/*
 * Holds the endpoint address that FetchAppsTask posts its app-list request to.
 */
package app.cards;

public class ShayariUrls
{
	public static String url="http://appserver.example/api/get_shayari_list_ad.php";
}
