package com.alletia.tools;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Common part of every server reply: the success flag and message that the server sends, plus the
 * HTTP code and message that the data manager copies in from the Retrofit response. Subclasses may
 * add reactions: a code reaction matches an exact code, or any code other than
 * {@code anyCodeOtherThan}; a message reaction matches the message ignoring case.
 */
public class BaseResponse {
    private boolean isOk;
    private String message;
    private boolean isCriticalError;

    private transient int httpCode;
    private transient String httpMessage;
    protected transient List<HttpCodeReaction> httpCodeReactions = new ArrayList<>();
    protected transient List<MessageReaction> messageReactions = new ArrayList<>();

    public BaseResponse() {
    }

    public boolean isOk() {
        return isOk;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCriticalError() {
        return isCriticalError;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getHttpMessage() {
        return httpMessage;
    }

    public void setHttpMessage(String httpMessage) {
        this.httpMessage = httpMessage;
    }

    public List<HttpCodeReaction> getHttpCodeReactions() {
        // Gson leaves transient fields null on the instances it creates.
        return httpCodeReactions != null ? httpCodeReactions : new ArrayList<>();
    }

    public List<MessageReaction> getMessageReactions() {
        return messageReactions != null ? messageReactions : new ArrayList<>();
    }

    /**
     * What to run once a reply is parsed and its reactions ran; null runs nothing.
     */
    public Function0<Unit> onOkReaction() {
        return null;
    }

    @Override
    public String toString() {
        return "BaseResponse{isOk=" + isOk + ", message=" + message + ", isCriticalError=" + isCriticalError
                + ", httpCode=" + httpCode + ", httpMessage=" + httpMessage + "}";
    }

    public static class HttpCodeReaction {
        private final Integer code;
        private final Integer anyCodeOtherThan;
        private final Function1<Integer, ?> reaction;

        public HttpCodeReaction(Integer code, Integer anyCodeOtherThan, Function1<Integer, ?> reaction) {
            this.code = code;
            this.anyCodeOtherThan = anyCodeOtherThan;
            this.reaction = reaction;
        }

        public Integer getCode() {
            return code;
        }

        public Integer getAnyCodeOtherThan() {
            return anyCodeOtherThan;
        }

        public Object react(int code) {
            return reaction.invoke(code);
        }
    }

    public static class MessageReaction {
        private final String message;
        private final Function1<String, ?> reaction;

        public MessageReaction(String message, Function1<String, ?> reaction) {
            this.message = message;
            this.reaction = reaction;
        }

        public String getMessage() {
            return message;
        }

        public Object react(String message) {
            return reaction.invoke(message);
        }
    }
}
