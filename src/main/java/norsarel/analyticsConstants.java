/*
 * Holds four int constants fetched from native code when the interface is first initialized.
 */
package norsarel;

public interface analyticsConstants {
  public final static int DATAROWS = analyticsJNI.DATAROWS_get();
  public final static int DATACOLUMN = analyticsJNI.DATACOLUMN_get();
  public final static int RIGHT = analyticsJNI.RIGHT_get();
  public final static int LEFT = analyticsJNI.LEFT_get();
}
