/*
 * Bundles the inputs for one video transfer; the two tasks in this package read its fields
 * directly, and only the upload reads videoFile.
 */
package dravevex.quicklogi.com.cricketApp.Services;

public class VideoParams {
	String videoFile;
	String sas;
	String blob;
	String sessionTime;
	int swingNum;
	public VideoParams(String videoFile, String sas, String blob, String sessionTime, int swingNum) {
		this.videoFile = videoFile;
		this.sas = sas;
		this.blob = blob;
		this.sessionTime = sessionTime;
		this.swingNum = swingNum;
	}
}
