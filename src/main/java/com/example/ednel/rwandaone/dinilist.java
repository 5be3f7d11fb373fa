/*
 * Holds one station: a drawable resource id for its image, a title shown in its row and the status
 * text, and the stream URL the player opens.
 */
package com.example.ednel.rwandaone;

public class dinilist {

    private String tittle,stream;
    private int picha;




    /**
     * With this constructor the fields stay null or zero until the setters run.
     */
    public dinilist(){}

    public dinilist(int picha,String tittle,String stream){

        this.picha=picha;
        this.tittle=tittle;
        this.stream=stream;



    }

    public int getPicha() {
        return picha;
    }

    public String getTittle() {
        return tittle;
    }
    public String getStream() {
        return stream;
    }
    public void setPicha(int picha) { this.picha = picha; }
    public void setStream(String stream) { this.stream = stream; }
    public void setTitle(String tittle) { this.tittle = tittle; }


}
