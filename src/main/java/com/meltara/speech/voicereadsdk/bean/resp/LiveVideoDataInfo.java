package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** Live-room data polled while a live ad shows: comments, counts and goods checksums. */
public class LiveVideoDataInfo implements Serializable {
    /**
     * Both checksums are plain strings, null when absent, so compare them with a null-safe equals.
     */
    private String accessoryMd5;
    private String accessoryBottomMd5;
    /**
     * Milliseconds between polls. It is 0 when the key is absent.
     */
    private int imPollMilliseconds;
    private List<ImListDTO> imList;
    /**
     * Null when the key is absent, so check it before reading the counts.
     */
    private NumMap numMap;

    public String getAccessoryMd5() {
        return accessoryMd5;
    }

    public String getAccessoryBottomMd5() {
        return accessoryBottomMd5;
    }

    public int getImPollMilliseconds() {
        return imPollMilliseconds;
    }

    public List<ImListDTO> getImList() {
        return imList;
    }

    public NumMap getNumMap() {
        return numMap;
    }

    /** One comment of the live room. */
    public static class ImListDTO implements Serializable {
        private String msgId;
        private int msgType;
        private String nickname;
        private String msg;

        public String getMsgId() {
            return msgId;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMsg() {
            return msg;
        }
    }

    /** Counts of the live room. */
    public static class NumMap implements Serializable {
        private int userNum;
        private int downloadNum;
        private int clickNum;
        private int upNum;
        private String lastUser;
        private String lastDownloadUser;

        public int getUserNum() {
            return userNum;
        }

        public int getDownloadNum() {
            return downloadNum;
        }

        public int getClickNum() {
            return clickNum;
        }

        public int getUpNum() {
            return upNum;
        }

        public String getLastUser() {
            return lastUser;
        }

        public String getLastDownloadUser() {
            return lastDownloadUser;
        }
    }
}
