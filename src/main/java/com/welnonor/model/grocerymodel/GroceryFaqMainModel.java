/*
 * Mutable holder filled through setters rather than Gson; a section instance links to its entries
 * through faqList, which holds more instances of this same class.
 */
package com.welnonor.model.grocerymodel;

import java.util.ArrayList;

/**
 * In-app model of the grocery FAQ screen: a section (name, faqList) or one entry (question, answer).
 */
public class GroceryFaqMainModel {

    private String name;
    /**
     * Null until setFaqList is called; the setter stores the list it is given, so later changes to
     * that list show here.
     */
    private ArrayList<GroceryFaqMainModel> faqList;
    private String question;
    private String answer;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<GroceryFaqMainModel> getFaqList() {
        return faqList;
    }

    public void setFaqList(ArrayList<GroceryFaqMainModel> faqList) {
        this.faqList = faqList;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
