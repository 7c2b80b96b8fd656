package com.welnonor.grpsocial.socialadapter;

/**
 * Declared as a list element type by the social post screens; no member is used.
 */
public class CommentModel {

}
