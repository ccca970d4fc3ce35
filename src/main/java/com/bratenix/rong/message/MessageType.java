/*
 * Reads the object-name strings of Rong's built-in text, image and voice message classes from
 * their MessageTag annotations at run time. Also holds the action string that the notification
 * receiver broadcasts.
 */
package com.bratenix.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Description: Used for interpreting Rong type information
 */
public class MessageType {

    public static String textMessage() {
        return TextMessage.class.getAnnotation(MessageTag.class).value();
    }

    public static String imageMessage() {
        return ImageMessage.class.getAnnotation(MessageTag.class).value();
    }

    public static String voiceMessage() {
        return VoiceMessage.class.getAnnotation(MessageTag.class).value();
    }

    public static class Action {
        /**
         * The receiver broadcasts this same literal.
         */
        public static final String NEW_MESSAGE_NOTIFY = "com.bratenix.new.nessage.notify";
    }
}
