/*
 * Holds one comparison card: a drawable resource id for its background and its title text, both
 * read by CompareSelectTypeAdapter through the get methods.
 */
package dravevex.quicklogi.com.cricketApp;

public class CompareTypeListClass {

    int iv_cardBg;
    String tv_cardTitle;
    public CompareTypeListClass(int iv_cardBg,String tv_cardTitle){
    this.iv_cardBg=iv_cardBg;
    this.tv_cardTitle=tv_cardTitle;
    }

    public int setiv_cardBg(){
        return iv_cardBg;
    }
    public  int getiv_cardBg(){
        return iv_cardBg;
    }
    public String settv_cardTitle(){
        return tv_cardTitle;
    }
    public String gettv_cardTitle(){
        return tv_cardTitle;
    }
}
