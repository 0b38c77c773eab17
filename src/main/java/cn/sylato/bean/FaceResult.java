/*
 * Serializable bean for one registered face: its token, name and thumbnail URL, each with a plain
 * getter and setter. Being Serializable lets a whole instance be put into a Bundle or an Intent
 * extra.
 */
package cn.sylato.bean;

import java.io.Serializable;

/**
 * A registered face: its token, name and thumbnail URL.
 */
public class FaceResult implements Serializable {
    private String faceToken;
    private String faceName;
    private String faceThumburl;

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public String getFaceThumburl() {
        return faceThumburl;
    }

    public void setFaceThumburl(String faceThumburl) {
        this.faceThumburl = faceThumburl;
    }
}
