// Stand-in for the Sobot customer-service chat SDK (not served by Maven Central): the settings a chat is opened with.
package com.sobot.chat.api.model;

import java.util.HashSet;

public class Information {
    private String app_key;
    private String partnerid;
    private String user_nick;
    private String user_tels;
    private String face;
    private boolean showSatisfaction;
    private boolean canBackWithNotEvaluation;
    private boolean useVoice;
    private boolean useRobotVoice;
    private boolean artificialIntelligence;
    private int artificialIntelligenceNum;
    private int initModeType;
    private HashSet<String> transferKeyWord;
    private ConsultingContent consultingContent;

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void setUser_tels(String user_tels) {
        this.user_tels = user_tels;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setShowSatisfaction(boolean showSatisfaction) {
        this.showSatisfaction = showSatisfaction;
    }

    public void setCanBackWithNotEvaluation(boolean canBackWithNotEvaluation) {
        this.canBackWithNotEvaluation = canBackWithNotEvaluation;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public void setUseRobotVoice(boolean useRobotVoice) {
        this.useRobotVoice = useRobotVoice;
    }

    public void setArtificialIntelligence(boolean artificialIntelligence) {
        this.artificialIntelligence = artificialIntelligence;
    }

    public void setArtificialIntelligenceNum(int artificialIntelligenceNum) {
        this.artificialIntelligenceNum = artificialIntelligenceNum;
    }

    public void setInitModeType(int initModeType) {
        this.initModeType = initModeType;
    }

    public void setTransferKeyWord(HashSet<String> transferKeyWord) {
        this.transferKeyWord = transferKeyWord;
    }

    public void setConsultingContent(ConsultingContent consultingContent) {
        this.consultingContent = consultingContent;
    }

    public String getPartnerid() {
        return partnerid;
    }
}
