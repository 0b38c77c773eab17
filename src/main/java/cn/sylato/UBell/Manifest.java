package cn.sylato.UBell;

/** Manifest classes for cn.sylato.ubox. */
public final class Manifest {
  /**
   * Permission name strings for the cn.sylato.ubox package, although this class sits in the
   * cn.sylato.UBell package.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE="cn.sylato.ubox.permission.JPUSH_MESSAGE";
    /** Permission for MiPush receiver*/
    public static final String MIPUSH_RECEIVE="cn.sylato.ubox.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG="cn.sylato.ubox.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER="cn.sylato.ubox.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER="cn.sylato.ubox.permission.PUSH_WRITE_PROVIDER";
  }
}
