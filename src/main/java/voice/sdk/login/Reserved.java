package voice.sdk.login;

/** Kept by the loader and the live page for later use; it holds no state yet. */
public class Reserved {
}
