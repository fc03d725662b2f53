/*
 * Declares an empty class with no fields or methods.
 */
package dravevex.quicklogi.com.cricketApp;

public class ShotDetailClass {
}
