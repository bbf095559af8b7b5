/*
 * Tracks app launches, sent messages, prompt displays and the rated date for paid members, and
 * decides whether a rate-the-app prompt should appear. Each public call loads one RateTheAppState
 * from PersistentStore under a single key, changes or reads it, and writes it back. saveState
 * prunes the date lists on every write, so the stored history stays small. The record methods fill
 * the lists, and the two shouldPrompt methods count them over the last seven days, subject to
 * suppression by recent prompts or the rated date. For non-paid members the record methods change
 * nothing and the queries return false; only resetCounts runs for every member.
 */
package com.pm.android.utils.apprating;

import com.pm.android.core.e.PersistentStore;
import com.pm.android.core.e.SearchState;
import com.pm.android.di.ServiceLocator;
import com.pm.android.session.DataCollectionInfo;
import com.pm.model.member.MemberStatus;
import com.pm.model.member.MemberStatusExtensions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RateTheAppManager {
    private static final String STATE_KEY = "RateThisAppLogicBombKey";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RateTheAppManager instance;

    private SearchState appConfig;
    private PersistentStore storage;

    public static RateTheAppManager getInstance() {
        if (instance == null) {
            instance = new RateTheAppManager();
        }

        return instance;
    }
	
    /**
     * Both dependencies are resolved once here, so the singleton keeps whatever the ServiceLocator
     * returned at the first getInstance call.
     */
    private RateTheAppManager() {
        ServiceLocator locator = ServiceLocator.getInstance();
        storage = locator.get(PersistentStore.class);
        appConfig = locator.get(SearchState.class);
    }

    /**
     * loadState has just stamped an install date, so clearing it here means the saved state has no
     * install date until the next load sets a new one.
     */
    public void resetCounts() {
        RateTheAppState ratingState = loadState();

        // Reset counts
        ratingState.getLaunchDates().clear();
        ratingState.getMessageDates().clear();
        ratingState.setRatedDate(null);
        ratingState.getPromptDates().clear();
        ratingState.setInstallDate(null);

        logEvent("RateTheApp", "CountsReset");

        saveState(ratingState);
    }

    /**
     * The new date is kept for at most seven days by saveState, which also caps the launch list at
     * four entries.
     */
    public void recordLaunch() {
        if (isPaidMember()) {
            RateTheAppState ratingState = loadState();

            ratingState.getLaunchDates().add(new Date());

            logEvent("RateTheApp", "AppLaunch");

            saveState(ratingState);
        }
    }

    /**
     * saveState keeps message dates for seven days and caps the list at three entries.
     */
    public void recordMessageSent() {
        if (isPaidMember()) {
            RateTheAppState ratingState = loadState();

            ratingState.getMessageDates().add(new Date());
            logEvent("RateTheApp", "MessageSend");

            saveState(ratingState);
        }
    }

    /**
     * displayPath must not be null, because a switch on a null enum throws NullPointerException.
     * Each path appends its own suffix, so Menu logs Displayed-Menu, and the default branch leaves
     * plain Displayed.
     */
    public void recordPromptDisplayed(RateTheAppPromptDisplayPath displayPath) {
        if (isPaidMember()) {
            RateTheAppState ratingState = loadState();

            ratingState.getPromptDates().add(new Date());
            String eventName = "Displayed";
            switch (displayPath) {
                case Menu:
                    eventName += "-Menu";
                    break;
                case Login:
                    eventName += "-Login";
                    break;
                case MessageSend:
                    eventName += "-MessageSend";
                    break;
                case Other:
                    eventName += "-Other";
                    break;
                default:
                    break;
            }

            logEvent("RateTheApp", eventName);

            saveState(ratingState);
        }
    }

    /**
     * Replaces any earlier rated date with the current time; isRatedLongAgo later compares against
     * it.
     */
    public void recordRated() {
        if (isPaidMember()) {
            RateTheAppState ratingState = loadState();

            ratingState.setRatedDate(new Date());
            logEvent("RateTheApp", "Rated");

            saveState(ratingState);
        }
    }

    /**
     * True only when there are exactly three launches dated within the last seven days and nothing
     * suppresses the prompt. A fourth launch in that window makes the count four, and the result
     * becomes false.
     */
    public boolean shouldPromptAfterLaunches() {
        boolean shouldPrompt = false;
        if (isPaidMember()) {
            RateTheAppState ratingState = loadState();

            shouldPrompt = hasRecentLaunches(ratingState) && !isPromptSuppressed(ratingState);
        }

        return shouldPrompt;
    }

    /**
     * Follows the launch check but needs exactly two messages in the last seven days, so a third
     * message in the window gives false.
     */
    public boolean shouldPromptAfterMessages() {
        boolean shouldPrompt = false;
        if (isPaidMember()) {
            RateTheAppState ratingState = loadState();

            shouldPrompt = hasRecentMessages(ratingState) && !isPromptSuppressed(ratingState);
        }

        return shouldPrompt;
    }

    public boolean isEligible() {
        return isPaidMember();
    }

    /**
     * Falls back to a new empty state when nothing is stored and stamps the install date the first
     * time. It saves on every call, so even the shouldPrompt queries write to storage and prune
     * old or null dates before the caller sees the lists.
     */
    private RateTheAppState loadState() {
        RateTheAppState ratingState = storage.read(STATE_KEY, RateTheAppState.class);
        if (ratingState == null) {
            ratingState = new RateTheAppState();
        }

        if (ratingState.getInstallDate() == null) {
            ratingState.setInstallDate(new Date());
        }

        saveState(ratingState);

        return ratingState;
    }

    private boolean isPaidMember() {
        MemberStatus memberStatus = DataCollectionInfo.getInstance().getMemberStatus();
        // A null member status counts as not paid.
        return memberStatus == null ? false : MemberStatusExtensions.IsPaidMember(memberStatus);
    }

    /**
     * Suppression applies when prompts were shown too often recently, or when the rated date lies
     * more than 60 days back.
     */
    private boolean isPromptSuppressed(RateTheAppState ratingState) {
        return hasRecentPrompts(ratingState) || isRatedLongAgo(ratingState);
    }

    /**
     * False when no rated date is stored; otherwise true only if that date is earlier than 60 days
     * before now.
     */
    private boolean isRatedLongAgo(RateTheAppState ratingState) {
        boolean isRatedLongAgo = false;

        if (ratingState.getRatedDate() != null) {
            isRatedLongAgo = ratingState.getRatedDate().before(daysFromNow(-60));
        }

        return isRatedLongAgo;
    }

    /**
     * Uses three sliding windows: one prompt in the last day, two in fourteen days, or three in
     * sixty days suppresses the next prompt. Example: prompts 3 and 10 days ago give counts 0, 2
     * and 2, so the fourteen-day rule applies.
     */
    private boolean hasRecentPrompts(RateTheAppState ratingState) {
        boolean hasRecentPrompts = false;
        List<Date> promptDates = ratingState.getPromptDates();

        Date recentDate = daysFromNow(-1);
        Date last2Wks = daysFromNow(-14);
        Date last60 = daysFromNow(-60);

        int prompts = 0;
        int promptsLast2Wks = 0;
        int promptsLast60 = 0;

        // Null entries are not checked here; the state always comes from loadState, whose
        // saveState call has already stripped nulls.
        for (Date promptDate : promptDates) {
            if (promptDate.after(recentDate)) {
                prompts++;
            }

            if (promptDate.after(last2Wks)) {
                promptsLast2Wks++;
            }

            if (promptDate.after(last60)) {
                promptsLast60++;
            }
        }

        if (prompts >= 1 || promptsLast2Wks >= 2 || promptsLast60 >= 3) {
            hasRecentPrompts = true;
        }

        return hasRecentPrompts;
    }

    private boolean hasRecentLaunches(RateTheAppState ratingState) {
        boolean hasRecentLaunches = false;
        Date last7Days = daysFromNow(-7);

        int launches = 0;
        for (Date launchDate : ratingState.getLaunchDates()) {
            if (launchDate != null && launchDate.after(last7Days)) {
                launches++;
            }
        }

        // This tests equality, not at-least: saveState keeps up to four launch dates, so the count
        // can reach four.
        if (launches == 3) {
            hasRecentLaunches = true;
        }

        return hasRecentLaunches;
    }

    private boolean hasRecentMessages(RateTheAppState ratingState) {
        boolean hasRecentMessages = false;
        Date last7Days = daysFromNow(-7);

        int messages = 0;
        for (Date messageDate : ratingState.getMessageDates()) {
            if (messageDate != null && messageDate.after(last7Days)) {
                messages++;
            }
        }

        if (messages == 2) {
            hasRecentMessages = true;
        }

        return hasRecentMessages;
    }

    /**
     * Shifts the current moment by whole calendar days in the default time zone and keeps the time
     * of day, so -7 gives the same clock time seven days ago.
     */
    private Date daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, days);

        return calendar.getTime();
    }

    /**
     * Prunes each list to the window its check counts in: sixty days and at most four prompts,
     * seven days and at most three messages, seven days and at most four launches. A null state is
     * not written.
     */
    private void saveState(RateTheAppState ratingState) {
        if (ratingState != null) {
            trimDates(ratingState.getPromptDates(), 3, daysFromNow(-60));
            trimDates(ratingState.getMessageDates(), 2, daysFromNow(-7));
            trimDates(ratingState.getLaunchDates(), 3, daysFromNow(-7));

            storage.write(STATE_KEY, ratingState, 0L);
        }
    }

    /**
     * Removes null dates and dates before minDate, then sorts ascending and drops entries from the
     * front until limit + 1 remain, keeping the newest. Example: limit 3 with six recent dates
     * keeps the latest four. Outdated dates are collected first because removing inside the
     * for-each loop would throw ConcurrentModificationException.
     */
    private void trimDates(List<Date> dates, int limit, Date minDate) {
        List<Date> outdatedDates = new ArrayList<Date>();
        for (Date date : dates) {
            if (date == null || date.before(minDate)) {
                outdatedDates.add(date);
            }
        }

        if (outdatedDates.size() > 0) {
            dates.removeAll(outdatedDates);
        }

        if (dates.size() > limit + 1) {
            Collections.sort(dates);
            while (dates.size() > limit + 1) {
                dates.remove(0);
            }
        }
    }

    private void logEvent(String category, String action) {
    }

    /**
     * The getters return the live lists, so callers change this state directly, and the changes
     * persist only through saveState.
     */
    public class RateTheAppState {
        private Date ratedDate;
        private Date installDate;
        private List<Date> promptDates = new ArrayList<Date>();
        private List<Date> messageDates = new ArrayList<Date>();
        private List<Date> launchDates = new ArrayList<Date>();

        public List<Date> getPromptDates() {
            return promptDates;
        }

        public List<Date> getMessageDates() {
            return messageDates;
        }

        public List<Date> getLaunchDates() {
            return launchDates;
        }

        public Date getRatedDate() {
            return ratedDate;
        }

        public void setRatedDate(Date ratedDate) {
            this.ratedDate = ratedDate;
        }

        public Date getInstallDate() {
            return installDate;
        }

        public void setInstallDate(Date installDate) {
            this.installDate = installDate;
        }
    }

    /**
     * Names where a prompt was shown; recordPromptDisplayed turns each value into an event-name
     * suffix.
     */
    public enum RateTheAppPromptDisplayPath {
        Other,
        MessageSend,
        Login,
        Menu
    }
}
