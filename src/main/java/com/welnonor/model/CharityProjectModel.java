/*
 * Plain holder for one charity project, filled through setters rather than by a JSON parser, since
 * it has no Gson annotations. It carries an Android Context alongside the data. Progress and
 * amount are int fields, while the transaction figures are String fields stored exactly as given.
 */
package com.welnonor.model;

import android.content.Context;

public class CharityProjectModel {

    /**
     * These fields are package-private, so other classes in com.welnonor.model can read and write
     * them directly without going through the accessors.
     */
    Context charityContext;
    String charityName, charitySummery, projectid;
    int charityProgress, charityAmount;

    String ProjectDesc;

    int Pstatus;
    /**
     * Transaction figures are kept as text. Callers must parse them before doing arithmetic, and
     * nothing here checks their format.
     */
    String transaction_total,transaction_owner,transaction_done;


    public String getProjectDesc() {
        return ProjectDesc;
    }

    /**
     * The parameter differs from the field only in letter case, so the plain assignment targets
     * the field ProjectDesc.
     */
    public void setProjectDesc(String projectDesc) {
        ProjectDesc = projectDesc;
    }

    public String getTransaction_owner() {
        return transaction_owner;
    }

    public void setTransaction_owner(String transaction_owner) {
        this.transaction_owner = transaction_owner;
    }

    public String getTransaction_total() {
        return transaction_total;
    }

    public void setTransaction_total(String transaction_total) {
        this.transaction_total = transaction_total;
    }

    public String getTransaction_done() {
        return transaction_done;
    }

    public void setTransaction_done(String transaction_done) {
        this.transaction_done = transaction_done;
    }

    public int getPstatus() {
        return Pstatus;
    }

    public void setPstatus(int pstatus) {
        Pstatus = pstatus;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getCharityName() {
        return charityName;
    }

    public void setCharityName(String charityName) {
        this.charityName = charityName;
    }

    public String getCharitySummery() {
        return charitySummery;
    }

    public void setCharitySummery(String charitySummery) {
        this.charitySummery = charitySummery;
    }

    public int getCharityProgress() {
        return charityProgress;
    }

    public void setCharityProgress(int charityProgress) {
        this.charityProgress = charityProgress;
    }

    public int getCharityAmount() {
        return charityAmount;
    }

    public void setCharityAmount(int charityAmount) {
        this.charityAmount = charityAmount;
    }

    public Context getCharityContext() {
        return charityContext;
    }

    public void setCharityContext(Context charityContext) {
        this.charityContext = charityContext;
    }
}
