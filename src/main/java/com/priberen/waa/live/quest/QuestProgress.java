package com.priberen.waa.live.quest;

/**
 * Data model for Quest status.
 */
public class QuestProgress {
    /**
     * Progress values are kept as numeric strings and default to "0" until the server reports
     * them.
     */
    private String questId = "0";
    private String subProgress = "0";
    private String mainProgress = "0";
    private String claimProgress = "0";

    public String getQuestId() {
        return questId;
    }

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public String getSubProgress() {
        return subProgress;
    }

    public void setSubProgress(String subProgress) {
        this.subProgress = subProgress;
    }

    public String getMainProgress() {
        return mainProgress;
    }

    public void setMainProgress(String mainProgress) {
        this.mainProgress = mainProgress;
    }

    // The room reads the main progress as the stage reached.
    public String getStage() {
        return mainProgress;
    }

    public String getClaimProgress() {
        return claimProgress;
    }

    public void setClaimProgress(String claimProgress) {
        this.claimProgress = claimProgress;
    }

    // The room reads the claim progress as the rewards waiting to be claimed.
    public String getClaimCount() {
        return claimProgress;
    }
}
