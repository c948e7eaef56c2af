package welverix;

/**
 * Holds the identifier of the digest's loading animation resource.
 */
public final class Raw {

    public static int news_digest_loading_lottie_animation = 0x7f14000c;
}
