/*
 * Enum-like class with two fixed constants, each holding an int code and its name. swigToEnum maps
 * a code back to its constant and throws for any code it does not know.
 */
package norsarel;

public final class Hand {
  public final static Hand Right = new Hand("Right");
  public final static Hand Left = new Hand("Left");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static Hand swigToEnum(int swigValue) {
    // Fast path: when the code equals its array index, as with 0 for Right and 1 for Left, the
    // constant is read directly. Otherwise the array is scanned.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + Hand.class + " with value " + swigValue);
  }

  private Hand(String swigName) {
    this.swigName = swigName;
    // Static fields run in textual order, so Right and Left are built while swigNext still has its
    // default 0. That makes Right 0 and Left 1; the later initializer then resets the counter.
    this.swigValue = swigNext++;
  }

  private Hand(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private Hand(String swigName, Hand swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static Hand[] swigValues = { Right, Left };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
