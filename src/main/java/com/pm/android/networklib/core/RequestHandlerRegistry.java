/*
 * Maps each request class to a handler template and hands out fresh handler copies on lookup. The
 * registry is a lazily created, process-wide singleton reached through getInstance. Its map starts
 * empty, so registerHandlers (or registerHandler for single entries) must run before getHandler
 * can find anything. Lookups use the request's exact Class object as the key, and getHandler
 * returns newInstance() of the stored template, so the templates themselves are never handed out.
 * Values are stored as raw RequestHandler, so the compiler does not check that a handler's request
 * type matches its key; that pairing rests on the registration lines alone.
 */
package com.pm.android.networklib.core;

import android.util.Log;

import com.pm.android.networklib.core.handlers.AbTestHandler;
import com.pm.android.networklib.core.handlers.AddImpressionDetailsRequestHandler;
import com.pm.android.networklib.core.handlers.AutoLoginHandler;
import com.pm.android.networklib.core.handlers.BlockMemberHandler;
import com.pm.android.networklib.core.handlers.CreateMemberHandler;
import com.pm.android.networklib.core.handlers.CustomEventCall;
import com.pm.android.networklib.core.handlers.MessageSummaryHandler;
import com.pm.android.networklib.core.handlers.NewMembersHandler;
import com.pm.android.networklib.core.handlers.NotificationHeartbeatHandler;
import com.pm.android.networklib.core.handlers.ProfileHandler;
import com.pm.android.networklib.core.handlers.RegisterDeviceHandler;
import com.pm.android.networklib.core.handlers.ReportConcernHandler;
import com.pm.android.networklib.core.handlers.RequestHandler;
import com.pm.android.networklib.core.handlers.SafetyAcknowledgementHandler;
import com.pm.android.networklib.core.handlers.SafetyInfoHandler;
import com.pm.android.networklib.core.handlers.SearchCriteriaRequestHandler;
import com.pm.android.networklib.core.handlers.SearchRequestHandler;
import com.pm.android.networklib.core.handlers.SelfProfileDetailRequestHandler;
import com.pm.android.networklib.core.handlers.SendFlirtRequestHandler;
import com.pm.android.networklib.core.handlers.SendImInterestedRequestHandler;
import com.pm.android.networklib.core.handlers.SendMessageRequestHandler;
import com.pm.android.networklib.core.handlers.SendPhotoCommentRequestHandler;
import com.pm.android.networklib.core.handlers.SendPhotoLikeRequestHandler;
import com.pm.android.networklib.core.handlers.SetOrderForImpressionRequestHandler;
import com.pm.android.networklib.core.handlers.ShowSurveyRequestHandler;
import com.pm.android.networklib.core.handlers.SurveyAnswerRequestHandler;
import com.pm.android.networklib.core.handlers.SystemNotificationAcceptanceRequestHandler;
import com.pm.android.networklib.core.handlers.SystemNotificationsRequestHandler;
import com.pm.android.networklib.core.handlers.TodaysMatchesRequestHandler;
import com.pm.android.networklib.core.handlers.UpdateProfileDetailRequestHandler;
import com.pm.android.networklib.core.handlers.UpdateTodaysMatchesRequestHandler;
import com.pm.android.networklib.core.handlers.UpgradeMemberRequestHandler;
import com.pm.android.networklib.core.handlers.UploadPhotoInformationHandler;
import com.pm.android.networklib.core.handlers.UploadToMediaServerHandler;
import com.pm.android.networklib.core.handlers.ValidateBillingHandler;
import com.pm.android.networklib.core.handlers.ValidateBirthdayHandler;
import com.pm.android.networklib.core.handlers.ValidateEmailHandler;
import com.pm.android.networklib.core.handlers.ValidatePasswordHandler;
import com.pm.android.networklib.core.handlers.ValidatePostalCodeHandler;
import com.pm.android.networklib.core.handlers.ValidateUsernameHandler;
import com.pm.android.networklib.core.handlers.DataCollectionEventCall;
import com.pm.android.networklib.core.handlers.DataCollectionCall;
import com.pm.android.networklib.core.handlers.DeleteMessageCall;
import com.pm.android.networklib.core.handlers.DeviceTrackingCall;
import com.pm.android.networklib.core.handlers.EditPhotoCall;
import com.pm.android.networklib.core.handlers.EventCall;
import com.pm.android.networklib.core.handlers.GetInteractionsCall;
import com.pm.android.networklib.core.handlers.GetPromotionsCall;
import com.pm.android.networklib.core.handlers.GetUpgradePackagesCall;
import com.pm.android.networklib.core.handlers.ImInterestedCall;
import com.pm.android.networklib.core.handlers.LocationCall;
import com.pm.android.networklib.core.handlers.LogMemberUpgradeEventCall;
import com.pm.android.networklib.core.handlers.LogUpgradeImpressionCall;
import com.pm.android.networklib.core.handlers.LoginCall;
import com.pm.android.networklib.core.handlers.LogoutHandler;
import com.pm.android.networklib.core.handlers.ManageFavoriteHandler;
import com.pm.android.networklib.core.handlers.MemberCountsHandler;
import com.pm.android.networklib.core.handlers.MessageDetailHandler;
import com.pm.android.networklib.core.handlers.MessageHistoryHandler;
import com.pm.android.networklib.core.auth.AutoLoginRequest;
import com.pm.data.DataRequest;
import com.pm.data.request.AbTestRequest;
import com.pm.data.request.AddImpressionDetailsRequest;
import com.pm.data.request.BlockMemberRequest;
import com.pm.data.request.CreateMemberRequest;
import com.pm.data.request.CustomEventRequest;
import com.pm.data.request.DataCollectionEventRequest;
import com.pm.data.request.DataCollectionRequest;
import com.pm.data.request.DeleteMessageRequest;
import com.pm.data.request.DeviceTrackingRequest;
import com.pm.data.request.EditPhotoRequest;
import com.pm.data.request.EventRequest;
import com.pm.data.request.GetInteractionsRequest;
import com.pm.data.request.GetPromotionsRequest;
import com.pm.data.request.GetUpgradePackagesRequest;
import com.pm.data.request.ImInterestedRequest;
import com.pm.data.request.LocationRequest;
import com.pm.data.request.LogMemberUpgradeEventRequest;
import com.pm.data.request.LogUpgradeImpressionRequest;
import com.pm.data.request.LoginRequest;
import com.pm.data.request.LogoutRequest;
import com.pm.data.request.ManageFavoriteRequest;
import com.pm.data.request.MemberCountsRequest;
import com.pm.data.request.MessageDetailRequest;
import com.pm.data.request.MessageHistoryRequest;
import com.pm.data.request.MessageSummaryRequest;
import com.pm.data.request.NewMembersInMyAreaRequest;
import com.pm.data.request.NotificationHeartbeatRequest;
import com.pm.data.request.ProfileRequest;
import com.pm.data.request.RegisterDeviceForNotificationsRequest;
import com.pm.data.request.ReportConcernRequest;
import com.pm.data.request.SafetyAcknowledgementRequest;
import com.pm.data.request.SafetyInfoRequest;
import com.pm.data.request.SearchCriteriaRequest;
import com.pm.data.request.SearchRequest;
import com.pm.data.request.SelfProfileDetailRequest;
import com.pm.data.request.SendFlirtRequest;
import com.pm.data.request.SendImInterestedRequest;
import com.pm.data.request.SendMessageRequest;
import com.pm.data.request.SendPhotoCommentRequest;
import com.pm.data.request.SendPhotoLikeRequest;
import com.pm.data.request.SetOrderForImpressionRequest;
import com.pm.data.request.ShowSurveyRequest;
import com.pm.data.request.SurveyAnswerRequest;
import com.pm.data.request.SystemNotificationAcceptanceRequest;
import com.pm.data.request.SystemNotificationsRequest;
import com.pm.data.request.TodaysMatchesRequest;
import com.pm.data.request.UpdateProfileDetailRequest;
import com.pm.data.request.UpdateTodaysMatchesRequest;
import com.pm.data.request.UpgradeMemberRequest;
import com.pm.data.request.UploadPhotoInformationRequest;
import com.pm.data.request.UploadToMediaServerRequest;
import com.pm.data.request.ValidateBillingRequest;
import com.pm.data.request.ValidateBirthdayRequest;
import com.pm.data.request.ValidateEmailRequest;
import com.pm.data.request.ValidatePasswordRequest;
import com.pm.data.request.ValidatePostalCodeRequest;
import com.pm.data.request.ValidateUsernameRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * There is one shared map for the whole process. Every caller that registers or looks up goes
 * through the same instance, so a registration made anywhere is visible to every later getHandler
 * call.
 */
public class RequestHandlerRegistry {

    /**
     * Log tag for the lookup-miss message in getHandler; it equals this class's simple name.
     */
    private static final String tag = RequestHandlerRegistry.class.getSimpleName();
    /**
     * Keyed by exact request Class, and Class objects compare by identity, so a subclass of a
     * registered request type does not match its parent's entry. Values are raw RequestHandler
     * templates, so callers that need typed results must cast, and a mismatched pairing only shows
     * up when the handler runs.
     */
    private Map<Class<? extends DataRequest>, RequestHandler> handlers;

    /**
     * Initialization-on-demand holder: the nested class is initialized only on the first
     * getInstance call, and the JVM runs that initialization once, so concurrent first callers all
     * receive the same registry.
     */
    private static class InstanceHolder {
        private static final RequestHandlerRegistry instance = new RequestHandlerRegistry();
    }

    /**
     * Private, so getInstance is the only way in.
     */
    private RequestHandlerRegistry() {
        // A plain HashMap: key order carries no meaning, and a later put for the same key
        // overwrites the earlier one.
        handlers = new HashMap<>();
    }

    /**
     * Reading InstanceHolder.instance is what triggers the holder's initialization and thus the
     * one-time construction.
     */
    public static RequestHandlerRegistry getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Fills the map with one template per listed request type. Each call builds new template
     * objects, and put replaces any existing entry for the same key. Calling this again therefore
     * resets those keys to fresh templates, while keys added only through registerHandler stay in
     * place. A custom handler registered before this call is overwritten if its class appears
     * below, so overrides must be registered afterwards.
     */
    public void registerHandlers() {
        // Key and value must agree: the handler's request type parameter has to be the key class,
        // or execute receives a request of the wrong type and the generic bridge cast throws
        // ClassCastException at run time. Each template is built eagerly here, so every handler
        // class is loaded, and its static initializers run, during registration rather than on
        // first use.
        this.handlers.put(LoginRequest.class, new LoginCall());
        this.handlers.put(LogoutRequest.class, new LogoutHandler());
        this.handlers.put(AutoLoginRequest.class, new AutoLoginHandler());
        this.handlers.put(MemberCountsRequest.class, new MemberCountsHandler());
        this.handlers.put(LocationRequest.class, new LocationCall());
        this.handlers.put(SelfProfileDetailRequest.class, new SelfProfileDetailRequestHandler());
        this.handlers.put(ProfileRequest.class, new ProfileHandler());
        this.handlers.put(UpdateProfileDetailRequest.class, new UpdateProfileDetailRequestHandler());
        this.handlers.put(CreateMemberRequest.class, new CreateMemberHandler());
        this.handlers.put(UploadPhotoInformationRequest.class, new UploadPhotoInformationHandler());
        this.handlers.put(UploadToMediaServerRequest.class, new UploadToMediaServerHandler());
        this.handlers.put(EditPhotoRequest.class, new EditPhotoCall());
        this.handlers.put(ShowSurveyRequest.class, new ShowSurveyRequestHandler());
        this.handlers.put(SurveyAnswerRequest.class, new SurveyAnswerRequestHandler());
        this.handlers.put(SearchRequest.class, new SearchRequestHandler());
        this.handlers.put(SearchCriteriaRequest.class, new SearchCriteriaRequestHandler());
        this.handlers.put(ImInterestedRequest.class, new ImInterestedCall());
        this.handlers.put(NewMembersInMyAreaRequest.class, new NewMembersHandler());
        this.handlers.put(LocationRequest.class, new LocationCall());
        this.handlers.put(BlockMemberRequest.class, new BlockMemberHandler());
        // Constructing this handler loads its class if nothing did earlier. Its static initializer
        // then calls registerHandler for the same key before this put runs. This put then replaces
        // that entry with the template made here, leaving one ReportConcernHandler either way.
        this.handlers.put(ReportConcernRequest.class, new ReportConcernHandler());
        this.handlers.put(ValidatePostalCodeRequest.class, new ValidatePostalCodeHandler());
        this.handlers.put(ValidateUsernameRequest.class, new ValidateUsernameHandler());
        this.handlers.put(ValidatePasswordRequest.class, new ValidatePasswordHandler());
        this.handlers.put(ValidateEmailRequest.class, new ValidateEmailHandler());
        this.handlers.put(ValidateBirthdayRequest.class, new ValidateBirthdayHandler());
        this.handlers.put(SendImInterestedRequest.class, new SendImInterestedRequestHandler());
        this.handlers.put(SendFlirtRequest.class, new SendFlirtRequestHandler());
        this.handlers.put(SendMessageRequest.class, new SendMessageRequestHandler());
        this.handlers.put(ManageFavoriteRequest.class, new ManageFavoriteHandler());
        this.handlers.put(SendPhotoCommentRequest.class, new SendPhotoCommentRequestHandler());
        this.handlers.put(SendPhotoLikeRequest.class, new SendPhotoLikeRequestHandler());
        this.handlers.put(GetInteractionsRequest.class, new GetInteractionsCall());
        this.handlers.put(DeleteMessageRequest.class, new DeleteMessageCall());
        this.handlers.put(MessageDetailRequest.class, new MessageDetailHandler());
        this.handlers.put(MessageSummaryRequest.class, new MessageSummaryHandler());
        this.handlers.put(MessageHistoryRequest.class, new MessageHistoryHandler());
        this.handlers.put(SafetyInfoRequest.class, new SafetyInfoHandler());
        this.handlers.put(SafetyAcknowledgementRequest.class, new SafetyAcknowledgementHandler());
        this.handlers.put(TodaysMatchesRequest.class, new TodaysMatchesRequestHandler());
        this.handlers.put(UpdateTodaysMatchesRequest.class, new UpdateTodaysMatchesRequestHandler());
        this.handlers.put(UpgradeMemberRequest.class, new UpgradeMemberRequestHandler());
        this.handlers.put(GetPromotionsRequest.class, new GetPromotionsCall());
        this.handlers.put(GetUpgradePackagesRequest.class, new GetUpgradePackagesCall());
        this.handlers.put(ValidateBillingRequest.class, new ValidateBillingHandler());
        this.handlers.put(LogMemberUpgradeEventRequest.class, new LogMemberUpgradeEventCall());
        this.handlers.put(LogUpgradeImpressionRequest.class, new LogUpgradeImpressionCall());
        this.handlers.put(AddImpressionDetailsRequest.class, new AddImpressionDetailsRequestHandler());
        this.handlers.put(SetOrderForImpressionRequest.class, new SetOrderForImpressionRequestHandler());
        // These two handlers extend RequestHandler directly instead of JsonRequestHandler. The
        // registry does not care which base a handler uses, only that newInstance returns a usable
        // copy.
        this.handlers.put(RegisterDeviceForNotificationsRequest.class, new RegisterDeviceHandler());
        this.handlers.put(NotificationHeartbeatRequest.class, new NotificationHeartbeatHandler());
        this.handlers.put(DeviceTrackingRequest.class, new DeviceTrackingCall());
        this.handlers.put(DataCollectionRequest.class, new DataCollectionCall());
        this.handlers.put(AbTestRequest.class, new AbTestHandler());
        this.handlers.put(EventRequest.class, new EventCall());
        this.handlers.put(CustomEventRequest.class, new CustomEventCall());
        this.handlers.put(DataCollectionEventRequest.class, new DataCollectionEventCall());
        this.handlers.put(SystemNotificationsRequest.class, new SystemNotificationsRequestHandler());
        this.handlers.put(SystemNotificationAcceptanceRequest.class, new SystemNotificationAcceptanceRequestHandler());
    }

    /**
     * Adds or replaces a single mapping; a later call for the same class wins. A handler class can
     * call this from its own static initializer, as ReportConcernHandler does, to register itself
     * when it is loaded. The handler passed in is kept as a template and is never returned
     * directly.
     */
    public void registerHandler(Class<? extends DataRequest> requestClass, RequestHandler handler) {
        this.handlers.put(requestClass, handler);
    }

    /**
     * The stored handler only serves as a template. Each call returns a new object from
     * newInstance(), so per-call state in a handler is never shared between requests. A class
     * with no registered handler gets null.
     */
    public RequestHandler getHandler(Class<? extends DataRequest> requestClass) {
        // Exact-class lookup; a subclass of a registered request class misses, as noted on the map
        // field.
        RequestHandler handler = this.handlers.get(requestClass);
        // A miss is logged at error level and reported as null rather than thrown, so every caller
        // must check the result before calling execute on it.
        if (handler == null) {
            Log.e(tag, "Could not retrieve RequestHandler for " + requestClass.getSimpleName());
            return null;
        }
        return handler.newInstance();
    }
}
