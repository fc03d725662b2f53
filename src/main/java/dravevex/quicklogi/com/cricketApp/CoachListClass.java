/*
 * Holds one coach row for CoachListAdapter: a drawable resource id for the picture, an access
 * status code (0 pending, 1 accepted, 2 denied, any other unknown), and the coach and academy
 * names.
 */
package dravevex.quicklogi.com.cricketApp;

public class CoachListClass {

    int imgv_coach_pic_id,coachAccessStatus;
    String coachName,coachAcademyName;
    public CoachListClass(int imgv_coach_pic_id, int coachAccessStatus, String coachName, String coachAcademyName){
        this.imgv_coach_pic_id=imgv_coach_pic_id;
        this.coachAccessStatus=coachAccessStatus;
        this.coachName=coachName;
        this.coachAcademyName=coachAcademyName;
    }

    public int getImgv_coach_pic_id() {
        return imgv_coach_pic_id;
    }

    public int getCoachAccessStatus() {
        return coachAccessStatus;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getCoachAcademyName() {
        return coachAcademyName;
    }
}
