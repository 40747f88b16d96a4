package app.lormetec;

/**
 * describe: 能力回调
 */
public interface AdStateListener {
}
