// Stand-in for the RongCloud IM SDK (not served by any registry): names a message content class and how it is stored.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    // Stored in the conversation history.
    int ISPERSISTED = 1;
    // Counted as unread for the receiver.
    int ISCOUNTED = 2;

    String value();

    int flag() default 0;
}
