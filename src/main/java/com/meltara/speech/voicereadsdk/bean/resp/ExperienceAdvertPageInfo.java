package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

/** The experience task page: seconds needed and left, guide and completion texts. */
public class ExperienceAdvertPageInfo implements Serializable {
    private int taskNeedSeconds;
    private int surplusNeedSeconds;
    private String giveUpQuitTip;
    /**
     * This type and CompleteDialogConfigDTO are static nested classes. They hold no reference to
     * the page and serialize on their own.
     */
    private ExperienceGuide experienceGuide;
    /** False once the user has started this task before: he comes back to keep experiencing. */
    private boolean experience;
    /**
     * Must stay Serializable, or serializing the page fails on this field.
     */
    private CompleteDialogConfigDTO completeDialogConfig;
    /** Pictures of the guide page that shows how to do the task. */
    private List<MultipleRewardExperienceGuideMaterial> guideMaterials;

    public int getTaskNeedSeconds() {
        return taskNeedSeconds;
    }

    public int getSurplusNeedSeconds() {
        return surplusNeedSeconds;
    }

    public String getGiveUpQuitTip() {
        return giveUpQuitTip;
    }

    public ExperienceGuide getExperienceGuide() {
        return experienceGuide;
    }

    public boolean isExperience() {
        return experience;
    }

    public CompleteDialogConfigDTO getCompleteDialogConfig() {
        return completeDialogConfig;
    }

    /**
     * Returns the stored list, not a copy. Changes made by a caller show here.
     */
    public List<MultipleRewardExperienceGuideMaterial> getGuideMaterials() {
        return guideMaterials;
    }

    /** Texts and timing of the experience guide dialog. */
    public static class ExperienceGuide implements Serializable {
        /**
         * Getters only, so the guide texts and timing cannot be changed after parsing.
         */
        private String button;
        private String continueButton;
        private String guideTip;
        private int showGuideDuration;
        private int showGuideType;
        private String subButton;
        private String subButtonClickTips;
        /**
         * An int type code, like showGuideType, and not a boolean.
         */
        private int subButtonClickType;
        private String taskRequirement1;
        private String taskRequirement2;

        public String getButton() {
            return button;
        }

        public String getContinueButton() {
            return continueButton;
        }

        public String getGuideTip() {
            return guideTip;
        }

        public int getShowGuideDuration() {
            return showGuideDuration;
        }

        public int getShowGuideType() {
            return showGuideType;
        }

        public String getSubButton() {
            return subButton;
        }

        public String getSubButtonClickTips() {
            return subButtonClickTips;
        }

        public int getSubButtonClickType() {
            return subButtonClickType;
        }

        public String getTaskRequirement1() {
            return taskRequirement1;
        }

        public String getTaskRequirement2() {
            return taskRequirement2;
        }
    }

    /** Texts of the dialog shown when the experience task is done. */
    public static class CompleteDialogConfigDTO implements Serializable {
        /**
         * Getters only, so the completion texts stay as parsed.
         */
        private String button;
        private String extendedRewardTip;
        private String extendedRewardTitle;
        private String uninstallTip;

        public String getButton() {
            return button;
        }

        public String getExtendedRewardTip() {
            return extendedRewardTip;
        }

        public String getExtendedRewardTitle() {
            return extendedRewardTitle;
        }

        public String getUninstallTip() {
            return uninstallTip;
        }
    }
}
