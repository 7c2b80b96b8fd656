/*
 * Plain holder, without Gson annotations, for an id and a name set through the two-argument
 * constructor. It also keeps verification status, image and side strings and a nested list of
 * further DocModel objects.
 */
package com.welnonor.model.login_model.profile;

import java.util.ArrayList;

public class DocModel {

  private String KEY_SETID;
  private String KEY_SETNAME;

  private String verificationStatus;

  /**
   * Starts as an empty list, so getList returns null only after setList(null); callers receive the
   * live list, and any changes they make show up here.
   */
  ArrayList<DocModel> list=new ArrayList<>();

  public void setVerificationStatus(String verificationStatus) {
    this.verificationStatus = verificationStatus;
  }

  public String getVerificationStatus() {
    return verificationStatus;
  }

  public ArrayList<DocModel> getList() {
    return list;
  }

  public void setList(ArrayList<DocModel> list) {
    this.list = list;
  }

  public String getKEY_Image() {
    return KEY_Image;
  }

  public void setKEY_Image(String KEY_Image) {
    this.KEY_Image = KEY_Image;
  }

  public String getKeySide() {
    return KeySide;
  }

  public void setKeySide(String keySide) {
    this.KeySide = keySide;
  }

  private String KEY_Image;
  private String KeySide;

  public DocModel(){

  }
  public DocModel(String Id, String Name) {
    KEY_SETID = Id;
    KEY_SETNAME = Name;
  }

  public String getKEY_SETID() {
    return KEY_SETID;
  }
  public void setKEY_SETID(String KEY_SETID) {
    this.KEY_SETID = KEY_SETID;
  }

  public String getKEY_SETNAME() {
    return KEY_SETNAME;
  }

  public void setKEY_SETNAME(String KEY_SETNAME) {
    this.KEY_SETNAME = KEY_SETNAME;
  }

  /**
   * Returns the name alone, so any text rendering of this object shows KEY_SETNAME; it returns
   * null when no name was set.
   */
  @Override
  public String toString() {
    return KEY_SETNAME;
  }
}
