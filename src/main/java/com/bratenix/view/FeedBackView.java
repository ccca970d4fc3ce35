/*
 * Read-only access to the two feedback fields, opinion text and contact.
 */
package com.bratenix.view;

/**
 * Feedback form.
 */
public interface FeedBackView {
    String getOpinion();
    String getContact();
}
