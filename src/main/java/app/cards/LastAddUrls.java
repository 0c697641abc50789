/*
 * Keeps a single endpoint address in a public, reassignable static field.
 */
package app.cards;

public class LastAddUrls
{
	public static String url="http://appserver.example/api/get_lastadd_list_ad.php";
}
