/*
 * Decides whether a site notification may be shown by running an ordered list of rules chosen by
 * its type, stopping at the first one that fails. isNotificationAllowed builds one
 * RuleEvaluationSubject holding the notification, the app's tracking state and services resolved
 * from ServiceLocator. It then asks getRuleSet for the matching list and calls each Rule in turn,
 * logging every result. Each rule is an inner Callable that checks the subject or the current
 * session and returns a RuleEvaluationResult with a pass flag and a reason.
 */
package com.pm.android.notifications;

import android.text.TextUtils;

import com.pm.android.PeopleMediaApplication;
import com.pm.android.core.e.ErrorReporter;
import com.pm.android.core.e.Paging;
import com.pm.android.core.e.PersistentStore;
import com.pm.android.core.e.SearchState;
import com.pm.android.di.ServiceLocator;
import com.pm.android.session.DataCollectionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DeviceNotificationRulesEngine {
    private static final String SHOW_PROFILE_VIEWS_KEY = "ShowProfileViews";
    private static final String LoggingTitle = "Device Notification Rule";

    /**
     * result becomes true only after every rule in the list has passed. Any failure, or any
     * exception inside the try block (including resolving ErrorReporter), leaves it false.
     */
    public boolean isNotificationAllowed(SiteNotification notification) {
        boolean result = false;
        // The subject is built outside the try block, so an exception while resolving these
        // services propagates to the caller instead of returning false.
        RuleEvaluationSubject subject = new RuleEvaluationSubject(notification, PeopleMediaApplication.getInstance().isTrackingActive(), ServiceLocator.getInstance().resolve(SearchState.class), ServiceLocator.getInstance().resolve(Paging.class), ServiceLocator.getInstance().resolve(PersistentStore.class));
        ErrorReporter errorReporter = null;

        try {
            errorReporter = ServiceLocator.getInstance().resolve(ErrorReporter.class);
            List<Rule> rules = getRuleSet(subject);
            for (Rule rule : rules) {
                RuleEvaluationResult evaluationResult = rule.call();
                // Each evaluated rule is logged, pass or fail, before its result is checked. The
                // log therefore shows every rule up to and including the first failure.
                errorReporter.logMessage(formatForLogging(evaluationResult.IsValid, evaluationResult.EvaluationSource, evaluationResult.Message));
                if (!evaluationResult.IsValid) {
                    // Rules after a failure are not evaluated. This matters because
                    // CurrentUserValid relies on RecipientPresent having already rejected a
                    // missing recipient or member id.
                    return false;
                }
            }

            result = true;
        } catch (Exception ex) {
            // errorReporter is null only if resolving it threw, and in that case the exception is
            // not logged.
            if (errorReporter != null) {
                errorReporter.logThrowable(ex, null);
            }
        }

        return result;
    }

    /**
     * Example: a failed TypeValid logs "Device Notification Rule null Failed : Notification
     * suppressed. Reason: Unknown notification type.". The source is "null" because every rule
     * here builds its result with a null evaluation source.
     */
    private String formatForLogging(boolean isAllowed, String evaluationSource, String message) {
        return String.format("%1$s %2$s %3$s %4$s", LoggingTitle,
                evaluationSource,
                isAllowed ? "Passed" : "Failed",
                isAllowed ? "" : ": Notification suppressed. Reason: " + message);
    }

    /**
     * Today's matches and promotions get the shorter rule set, and profile views get the push set
     * with ShowProfileViews in front. Every other type, including Unknown, falls to the push set,
     * where TypeValid rejects Unknown.
     */
    public List<Rule> getRuleSet(RuleEvaluationSubject subject) {
        List<Rule> ruleSet = null;
        switch (subject.SiteNotification.getType()) {
            case TodaysMatches:
            case PROMOTION:
                ruleSet = getTodaysMatchesRuleSet(subject);
                break;
            case ViewProfile:
                ruleSet = getProfileViewsRuleSet(subject);
                break;
            case Favorite:
            case Flirt:
            case Message:
            case BirthdayFlirt:
            case PhotoComment:
            case PhotoLike:
            case TodaysMatchesYes:
            default:
                ruleSet = getPushNotificationRuleSet(subject);
                break;
        }
        return ruleSet;
    }

    /**
     * Order matters: RecipientPresent runs before CurrentUserValid, which dereferences the
     * recipient. The list is a fresh ArrayList, so getProfileViewsRuleSet can insert into it.
     */
    private List<Rule> getPushNotificationRuleSet(RuleEvaluationSubject subject) {
        List<Rule> ruleSet = new ArrayList<>();

        ruleSet.add(new NotifcationsEnabled(subject));
        ruleSet.add(new EventValid(subject));
        ruleSet.add(new TypeValid(subject));
        ruleSet.add(new RecipientPresent(subject));
        ruleSet.add(new UserLoggedIn(subject));
        ruleSet.add(new CurrentUserValid(subject));

        return ruleSet;
    }

    private List<Rule> getProfileViewsRuleSet(RuleEvaluationSubject subject) {
        List<Rule> ruleSet = getPushNotificationRuleSet(subject);
        // Inserted at index 0, so the cached profile-views setting is checked before any other
        // rule.
        ruleSet.add(0, new ShowProfileViews(subject));
        return ruleSet;
    }

    /**
     * This set has no event or recipient checks and no current-user match. Instead it requires a
     * nonzero login count.
     */
    private List<Rule> getTodaysMatchesRuleSet(RuleEvaluationSubject subject) {
        List<Rule> ruleSet = new ArrayList<>();

        ruleSet.add(new NotifcationsEnabled(subject));
        ruleSet.add(new HasAtLeastOneLogin(subject));
        ruleSet.add(new TypeValid(subject));

        return ruleSet;
    }

    /**
     * Returns a passing result whatever the subject.
     */
    public static RuleEvaluationResult isUserLoggedIn(RuleEvaluationSubject subject) {
        return RuleEvaluationResult.build(true, null, null);
    }

    /**
     * A snapshot of everything a rule may inspect. HasAtLeastOneLogin and ShowProfileViews
     * tolerate null service fields.
     */
    static class RuleEvaluationSubject {
        public SiteNotification SiteNotification = new SiteNotification();
        public boolean AppVisible;
        public SearchState AppCache;
        public Paging AppMetrics;
        public PersistentStore PersistentCache;

        public RuleEvaluationSubject(SiteNotification notification, boolean appVisible, SearchState cache, Paging metrics, PersistentStore persistent) {
            SiteNotification = notification;
            AppVisible = appVisible;
            AppCache = cache;
            AppMetrics = metrics;
            PersistentCache = persistent;
        }
    }

    static class RuleEvaluationResult {
        public String Message;
        public boolean IsValid;
        public String EvaluationSource;

        public RuleEvaluationResult(boolean isValid, String message, String evaluationSource) {
            this.IsValid = isValid;
            this.Message = message;
            this.EvaluationSource = evaluationSource;
        }

        public static RuleEvaluationResult build(boolean isValid, String message, String evaluationSource) {
            return new RuleEvaluationResult(isValid, message, evaluationSource);
        }
    }

    /**
     * A non-static inner class, so rules can only be created through an engine instance, as
     * getRuleSet does.
     */
    abstract class Rule implements Callable<RuleEvaluationResult> {
        private RuleEvaluationSubject subject;

        public Rule(RuleEvaluationSubject subject) {
            this.subject = subject;
        }

        protected RuleEvaluationSubject getSubject() {
            return this.subject;
        }
    }

    class NotifcationsEnabled extends Rule {
        public NotifcationsEnabled(RuleEvaluationSubject subject) {
            super(subject);
        }

        @Override
        public RuleEvaluationResult call() {
            // Always passes, so this rule never stops the chain.
            return RuleEvaluationResult.build(true, null, null);
        }
    }

    class InAppAllowed extends Rule {
        public InAppAllowed(RuleEvaluationSubject subject) {
            super(subject);
        }

        @Override
        public RuleEvaluationResult call() {
            // Fails while the app is visible for every type except Chat. When the app is not
            // visible it passes for all types.
            return (getSubject().AppVisible && getSubject().SiteNotification.getType() != SiteNotification.NotificationType.Chat)
                    ? RuleEvaluationResult.build(false, "Notification not allowed when app is visible.", null)
                    : RuleEvaluationResult.build(true, null, null);
        }
    }

    class EventValid extends Rule {
        public EventValid(RuleEvaluationSubject subject) {
            super(subject);
        }

        @Override
        public RuleEvaluationResult call() {
            // Only checks that Event is non-null; the contents of Event are not inspected.
            return (getSubject().SiteNotification.Event == null)
                    ? RuleEvaluationResult.build(false, "No event type specified.", null)
                    : RuleEvaluationResult.build(true, null, null);
        }
    }

    class TypeValid extends Rule {
        public TypeValid(RuleEvaluationSubject subject) {
            super(subject);
        }

        @Override
        public RuleEvaluationResult call() {
            return (getSubject().SiteNotification.getType() == SiteNotification.NotificationType.Unknown)
                    ? RuleEvaluationResult.build(false, "Unknown notification type.", null)
                    : RuleEvaluationResult.build(true, null, null);
        }
    }

    class RecipientPresent extends Rule {
        public RecipientPresent(RuleEvaluationSubject subject) {
            super(subject);
        }

        @Override
        public RuleEvaluationResult call() {
            // The null check comes first, so EncodedMemberId is read only when a recipient exists.
            // An empty id fails the same way as a missing recipient.
            return (getSubject().SiteNotification.Recipient == null || TextUtils.isEmpty(getSubject().SiteNotification.Recipient.EncodedMemberId))
                    ? RuleEvaluationResult.build(false, "Unable to verify notification recipient.", null)
                    : RuleEvaluationResult.build(true, null, null);
        }
    }

    class UserLoggedIn extends Rule {
        public UserLoggedIn(RuleEvaluationSubject subject) {
            super(subject);
        }

        @Override
        public RuleEvaluationResult call() {
            // Only a null member id counts as logged out. An empty member id passes here, and
            // CurrentUserValid then rejects any recipient id that does not equal it.
            return (DataCollectionInfo.getInstance().getMemberId() == null)
                    ? RuleEvaluationResult.build(false, "No user currently logged in.", null)
                    : RuleEvaluationResult.build(true, null, null);
        }
    }

    class CurrentUserValid extends Rule {
        public CurrentUserValid(RuleEvaluationSubject subject) {
            super(subject);
        }

        @Override
        public RuleEvaluationResult call() {
            // Compares the recipient's encoded id with the current member id by exact string
            // equality. RecipientPresent has already ensured that Recipient and its id are
            // non-null.
            return !getSubject().SiteNotification.Recipient.EncodedMemberId.equals(DataCollectionInfo.getInstance().getMemberId())
                    ? RuleEvaluationResult.build(false, "Unable to verify notification recipient against current user.", null)
                    : RuleEvaluationResult.build(true, null, null);
        }
    }

    class HasAtLeastOneLogin extends Rule {
        public HasAtLeastOneLogin(RuleEvaluationSubject subject) {
            super(subject);
        }

        @Override
        public RuleEvaluationResult call() {
            // The Paging page size is used as the login count, and a missing Paging counts as 0.
            int currentLoginCount = getSubject().AppMetrics != null ? getSubject().AppMetrics.getPageSize() : 0;
            return (currentLoginCount == 0)
                    ? RuleEvaluationResult.build(false, "App has not had a successful login.", null)
                    : RuleEvaluationResult.build(true, null, null);
        }
    }

    class ShowProfileViews extends Rule {
        public ShowProfileViews(RuleEvaluationSubject subject) {
            super(subject);
        }

        @Override
        public RuleEvaluationResult call() {
            // Defaults to false only when there is no PersistentStore. Example: a store is present
            // but the key is absent, so read gives null, showProfileViews becomes true, and the
            // rule passes.
            boolean showProfileViews = false;
            if (getSubject().PersistentCache != null) {
                Boolean cachedValue = getSubject().PersistentCache.read(SHOW_PROFILE_VIEWS_KEY, Boolean.class);
                showProfileViews = (cachedValue != null)
                        ? cachedValue.booleanValue()
                        : true;
            }

            return (!showProfileViews)
                    ? RuleEvaluationResult.build(false, "Showing profile views disabled due to other messages recieved.", null)
                    : RuleEvaluationResult.build(true, null, null);
        }
    }
}
