/*
 * Names five mutable int values rising in declaration order, with 2132017164 skipped before
 * omsdk_v1.
 */
package app.ids;

public final class StringIds {

	public static int lb_voice_failure = 2132017160;

	public static int lb_voice_no_input = 2132017161;

	public static int lb_voice_open = 2132017162;

	public static int lb_voice_success = 2132017163;

	public static int omsdk_v1 = 2132017165;


}
