/*
 * Declares the Retrofit service that the app's business layer calls to reach the server. Each
 * method turns one request object into a POST body and returns an RxJava 1 Observable of a typed
 * response. Retrofit builds the implementation at runtime from the annotations, so a method's
 * path, parameter type and return type make up all of its behaviour. Many paths are shared by
 * several methods, so for those calls the server can only tell them apart by the body, while the
 * declared return type decides which model the reply is parsed into. For same-named methods such
 * as search, login, upload and modifyData, Java overload resolution picks the method from the
 * argument's static type.
 */
package com.obbevex.randivonal.bl.api;

import com.obbevex.randivonal.bo.request.AboutRequest;
import com.obbevex.randivonal.bo.request.ActivateRequest;
import com.obbevex.randivonal.bo.request.AutoLoginRequest;
import com.obbevex.randivonal.bo.request.ConnectionRequest;
import com.obbevex.randivonal.bo.request.DownloadSearch;
import com.obbevex.randivonal.bo.request.FavouriteRequest;
import com.obbevex.randivonal.bo.request.FeedbackRequest;
import com.obbevex.randivonal.bo.request.ForgotPassRequest;
import com.obbevex.randivonal.bo.request.FullRegisterRequest;
import com.obbevex.randivonal.bo.request.LocationVisibilityRequest;
import com.obbevex.randivonal.bo.request.LoginRequest;
import com.obbevex.randivonal.bo.request.MateRequest;
import com.obbevex.randivonal.bo.request.MessageRequest;
import com.obbevex.randivonal.bo.request.MessagingDeleteRequest;
import com.obbevex.randivonal.bo.request.MessagingRequest;
import com.obbevex.randivonal.bo.request.ModifyDataRequest;
import com.obbevex.randivonal.bo.request.ModifyEmailRequest;
import com.obbevex.randivonal.bo.request.ModifyPasswordRequest;
import com.obbevex.randivonal.bo.request.MyProfileRequest;
import com.obbevex.randivonal.bo.request.NotificationRequest;
import com.obbevex.randivonal.bo.request.OnlyTokenRequest;
import com.obbevex.randivonal.bo.request.PaymentSuccessRequest;
import com.obbevex.randivonal.bo.request.PersonalityRequest;
import com.obbevex.randivonal.bo.request.PhotoCutRequest;
import com.obbevex.randivonal.bo.request.PhotoOrderRequest;
import com.obbevex.randivonal.bo.request.PhotoRequest;
import com.obbevex.randivonal.bo.request.ProfileActionRequest;
import com.obbevex.randivonal.bo.request.ProfileImageRequest;
import com.obbevex.randivonal.bo.request.ProfileReportRequest;
import com.obbevex.randivonal.bo.request.PushRequest;
import com.obbevex.randivonal.bo.request.RecommendedSearchRequest;
import com.obbevex.randivonal.bo.request.RegisterRequest;
import com.obbevex.randivonal.bo.request.RenewSubDenyFormRequest;
import com.obbevex.randivonal.bo.request.ResendActivateRequest;
import com.obbevex.randivonal.bo.request.SaveSearch;
import com.obbevex.randivonal.bo.request.SearchAction;
import com.obbevex.randivonal.bo.request.SettingsRequest;
import com.obbevex.randivonal.bo.request.SmsRequest;
import com.obbevex.randivonal.bo.request.StartPaymentRequest;
import com.obbevex.randivonal.bo.request.SubscriptionDiscountRequest;
import com.obbevex.randivonal.bo.request.SubscriptionTypeRequest;
import com.obbevex.randivonal.bo.request.TypingRequest;
import com.obbevex.randivonal.bo.request.UpdateLabelRequest;
import com.obbevex.randivonal.bo.request.UpdateMessageRequest;
import com.obbevex.randivonal.bo.request.UseCouponRequest;
import com.obbevex.randivonal.bo.request.UserProfileRequest;
import com.obbevex.randivonal.bo.request.WhoCanSeeRequest;
import com.obbevex.randivonal.bo.request.WhoCanWriteRequest;
import com.obbevex.randivonal.bo.request.chat.ChatRequest;
import com.obbevex.randivonal.bo.request.chat.ChatUpdateRequest;
import com.obbevex.randivonal.bo.request.search.FullSearchRequest;
import com.obbevex.randivonal.bo.request.search.SearchRequest;
import com.obbevex.randivonal.bo.response.AllPhotoResponse;
import com.obbevex.randivonal.bo.response.AllSubscriptionTypeResponse;
import com.obbevex.randivonal.bo.response.BasicResponse;
import com.obbevex.randivonal.bo.response.BasicSearchResponse;
import com.obbevex.randivonal.bo.response.DiscountResponse;
import com.obbevex.randivonal.bo.response.FavouriteResponse;
import com.obbevex.randivonal.bo.response.HasPasswordResponse;
import com.obbevex.randivonal.bo.response.LabelResponse;
import com.obbevex.randivonal.bo.response.LoginResponse;
import com.obbevex.randivonal.bo.response.MessageResponse;
import com.obbevex.randivonal.bo.response.MyProfileResponse;
import com.obbevex.randivonal.bo.response.NotificationResponse;
import com.obbevex.randivonal.bo.response.PaymentSuccessResponse;
import com.obbevex.randivonal.bo.response.PhotoResponse;
import com.obbevex.randivonal.bo.response.ProfileImageResponse;
import com.obbevex.randivonal.bo.response.ProfilePercentFilledResponse;
import com.obbevex.randivonal.bo.response.ProfileReportResponse;
import com.obbevex.randivonal.bo.response.ProfileResponse;
import com.obbevex.randivonal.bo.response.RegisterResponse;
import com.obbevex.randivonal.bo.response.SaveSearchResponse;
import com.obbevex.randivonal.bo.response.SearchListResponse;
import com.obbevex.randivonal.bo.response.SearchResponse;
import com.obbevex.randivonal.bo.response.SettingsResponse;
import com.obbevex.randivonal.bo.response.SmsResponse;
import com.obbevex.randivonal.bo.response.StartPaymentResponse;
import com.obbevex.randivonal.bo.response.SubscriptionTypeResponse;
import com.obbevex.randivonal.bo.response.TypingGetResponse;
import com.obbevex.randivonal.bo.response.UpdateResponse;
import com.obbevex.randivonal.bo.response.UseCouponResponse;
import com.obbevex.randivonal.bo.response.WelcomeTextResponse;
import com.obbevex.randivonal.bo.response.chat.ChatResponse;
import com.obbevex.randivonal.bo.response.messaging.MessagingResponse;
import com.obbevex.randivonal.help.HelpFaqItem;

import rx.Observable;

import java.util.LinkedHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths are relative and resolve against the Retrofit base URL. Every endpoint is a POST. A
 * returned Observable sends its request on each subscription, so a retry sends it again.
 */
public interface RandivonalApi {
	
	/**
	 * Sends an OnlyTokenRequest, the body type reused by getSettings, getAllPhotos, hibernateUser,
	 * deleteUser and the other calls that take no more specific request object.
	 */
	@POST("logout")
	Observable<BasicResponse> logout(@Body OnlyTokenRequest request);
	
	/**
	 * Three overloads post to the same path and parse the same SearchResponse. The compile-time
	 * type of the argument picks the overload, and only the serialized body differs between them.
	 */
	@POST("ker_randijoy")
	Observable<SearchResponse> search(@Body ConnectionRequest request);
	
	@POST("ker_randijoy")
	Observable<SearchResponse> search(@Body SearchRequest request);
	
	@POST("ker_randijoy")
	Observable<SearchResponse> search(@Body FullSearchRequest request);
	
	/**
	 * Posts to a different path from search but reuses SearchResponse, so results from both can go
	 * through the same response model.
	 */
	@POST("ker_profil")
	Observable<SearchResponse> recommended(@Body RecommendedSearchRequest request);
	
	/**
	 * All four saved-search calls share this path, so the body class (SearchAction, DownloadSearch
	 * or SaveSearch) is what selects the server action. deleteSearch and loadSearch both send
	 * SearchAction, so a field inside that object must carry the difference.
	 */
	@POST("ker_reszletes_kerment_2015")
	Observable<BasicSearchResponse> deleteSearch(@Body SearchAction request);
	
	/**
	 * The reply is parsed straight into FullSearchRequest, the same type that
	 * search(FullSearchRequest) accepts, so a loaded search can be posted back to run it without
	 * conversion.
	 */
	@POST("ker_reszletes_kerment_2015")
	Observable<FullSearchRequest> loadSearch(@Body SearchAction request);
	
	@POST("ker_reszletes_kerment_2015")
	Observable<SearchListResponse> downloadSearchList(@Body DownloadSearch request);
	
	@POST("ker_reszletes_kerment_2015")
	Observable<SaveSearchResponse> saveSearch(@Body SaveSearch request);
	

	/**
	 * Sending has its own path, while reading a conversation goes to lev_levelfolyam below.
	 */
	@POST("lev_levelfolyam_levelkuldo")
	Observable<MessageResponse> sendMessage(@Body MessageRequest request);
	
	/**
	 * getMessages and checkMessages share this path and ChatResponse and differ only in body,
	 * ChatRequest versus ChatUpdateRequest. A check for new messages is therefore parsed with the
	 * same model as a full load.
	 */
	@POST("lev_levelfolyam")
	Observable<ChatResponse> getMessages(@Body ChatRequest request);
	
	@POST("lev_levelfolyam")
	Observable<ChatResponse> checkMessages(@Body ChatUpdateRequest request);
	

	@POST("szo_2007eloa")
	Observable<SmsResponse> getSMS(@Body SmsRequest request);
	
	@POST("jelszoemlekezteto")
	Observable<BasicResponse> getPassword(@Body ForgotPassRequest request);
	
	@POST("lev_torles")
	Observable<BasicResponse> deleteMessaging(@Body MessagingDeleteRequest request);
	
	/**
	 * Both calls to this path return MessagingResponse, so an updateMessage reply is parsed with
	 * the same model as the mailbox fetch.
	 */
	@POST("lev_postafiok")
	Observable<MessagingResponse> getMessaging(@Body MessagingRequest request);
	
	@POST("lev_postafiok")
	Observable<MessagingResponse> updateMessage(@Body UpdateMessageRequest request);
	
	/**
	 * Reading and setting typing status send the same TypingRequest type to the same path; only
	 * the declared response type differs, TypingGetResponse versus BasicResponse. The field values
	 * inside the request must therefore tell the server which action is meant.
	 */
	@POST("lev_eppenir")
	Observable<TypingGetResponse> getTypingStatus(@Body TypingRequest request);
	
	@POST("lev_eppenir")
	Observable<BasicResponse> setTypingStatus(@Body TypingRequest request);
	

	@POST("szo_gyik")
	Observable<BasicResponse> sendFeedback(@Body FeedbackRequest request);
	
	/**
	 * Takes no argument, so the request carries no client data at all. A LinkedHashMap keeps
	 * entries in insertion order, so the string-keyed FAQ items stay in the order in which the
	 * converter reads them from the response.
	 */
	@POST("szo_help")
	Observable<LinkedHashMap<String, HelpFaqItem>> getFaq();
	
	/**
	 * Like getFaq, it has no body parameter and needs nothing from the caller.
	 */
	@POST("szo_cimlap")
	Observable<WelcomeTextResponse> getWelcomeTexts();
	

	/**
	 * Activation and resending activation use separate paths, and both answer with the plain
	 * BasicResponse.
	 */
	@POST("reg_aktival")
	Observable<BasicResponse> activateRegistration(@Body ActivateRequest reqest);
	
	@POST("aktivaloemlekezteto")
	Observable<BasicResponse> resendActivation(@Body ResendActivateRequest reqest);
	
	/**
	 * prereg and register both return RegisterResponse, but they post different bodies to
	 * different paths.
	 */
	@POST("reg_regisztracio_prereg")
	Observable<RegisterResponse> prereg(@Body RegisterRequest request);
	
	@POST("reg_regisztracio")
	Observable<RegisterResponse> register(@Body FullRegisterRequest request);
	
	/**
	 * Shares the registration path and RegisterResponse with register. Another modifyData overload
	 * further down posts a ProfileImageRequest to jellemkep, so the argument type decides which
	 * endpoint is hit.
	 */
	@POST("reg_regisztracio")
	Observable<RegisterResponse> modifyData(@Body ModifyDataRequest request);
	
	@POST("reg_fotok_sorrend")
	Observable<BasicResponse> orderPhoto(@Body PhotoOrderRequest request);
	
	/**
	 * In this JSON variant of upload the photo travels inside the PhotoRequest body, whereas the
	 * overload below sends a multipart form.
	 */
	@POST("reg_foto")
	Observable<PhotoResponse> upload(@Body PhotoRequest request);
	
	@Multipart
	@POST("html_reg_foto")
	Observable<PhotoResponse> upload(@Part("token")  RequestBody token,
							   @Part("elsodleges")  RequestBody elsodleges,
							   @Part("publikus")  RequestBody publikus,
							   @Part MultipartBody.Part file);
	
	@POST("reg_foto_ujravag")
	Observable<BasicResponse> recropPhoto(@Body PhotoCutRequest request);
	
	/**
	 * Reading settings has its own path, while every settings write below goes to reg_beall
	 * instead.
	 */
	@POST("reg_beall_lekerdez")
	Observable<SettingsResponse> getSettings(@Body OnlyTokenRequest request);
	
	/**
	 * saveSettings, setLocation, setWhoCanSeeMe and setWhoCanWriteToMe all post to reg_beall and
	 * all get a BasicResponse. The body class is therefore the only thing that tells the server
	 * which settings to change.
	 */
	@POST("reg_beall")
	Observable<BasicResponse> saveSettings(@Body SettingsRequest request);
	
	@POST("reg_fotok")
	Observable<AllPhotoResponse> getAllPhotos(@Body OnlyTokenRequest request);
	
	@POST("reg_email_valto")
	Observable<BasicResponse> modifyEmail(@Body ModifyEmailRequest request);
	
	@POST("reg_jelszomodositas")
	Observable<BasicResponse> modifyPassword(@Body ModifyPasswordRequest request);
	
	@POST("reg_kitoltottseg")
	Observable<ProfilePercentFilledResponse> getProfilePercentage(@Body OnlyTokenRequest request);

	@POST("reg_hibernal")
	Observable<BasicResponse> hibernateUser(@Body OnlyTokenRequest request);
	
	@POST("reg_telazon")
	Observable<BasicResponse> registerPush(@Body PushRequest request);
	
	@POST("ada_adatlap")
	Observable<MyProfileResponse> getMyProfile(@Body MyProfileRequest request);
	
	@POST("ada_tilt")
	Observable<BasicResponse> blockUser(@Body ProfileActionRequest request);
	
	@POST("ada_elrejt")
	Observable<BasicResponse> hideUser(@Body ProfileActionRequest request);
	
	/**
	 * Declared among the profile calls but posts to a lev_ path, sending only an OnlyTokenRequest
	 * and parsing an UpdateResponse.
	 */
	@POST("lev_ujlevelekszama")
	Observable<UpdateResponse> update(@Body OnlyTokenRequest request);
	
	@POST("ada_kedvenchezad")
	Observable<FavouriteResponse> favourite(@Body FavouriteRequest request);
	
	@POST("ada_feljelent")
	Observable<ProfileReportResponse> reportUser(@Body ProfileReportRequest request);
	
	@POST("reg_torles")
	Observable<BasicResponse> deleteUser(@Body OnlyTokenRequest request);
	
	/**
	 * Uses the same path as getMyProfile but sends UserProfileRequest and parses ProfileResponse,
	 * so one's own profile and another user's profile come back in different models.
	 */
	@POST("ada_adatlap")
	Observable<ProfileResponse> getUserProfile(@Body UserProfileRequest request);
	
	@POST("reg_szoveges")
	Observable<BasicResponse> setAbout(@Body AboutRequest request);
	
	@POST("reg_jellemzesem")
	Observable<BasicResponse> setCharacter(@Body PersonalityRequest request);
	
	/**
	 * The two login overloads differ only in body, LoginRequest or AutoLoginRequest. Both yield
	 * LoginResponse, so the handling after either kind of login can be the same.
	 */
	@POST("login")
	Observable<LoginResponse> login(@Body LoginRequest loginrequest);
	
	@POST("login")
	Observable<LoginResponse> login(@Body AutoLoginRequest autologinrequest);
	
	@POST("reg_jelszovane")
	Observable<HasPasswordResponse> hasPassword(@Body OnlyTokenRequest request);
	
	@POST("reg_kitkeresek")
	Observable<BasicResponse> sendMate(@Body MateRequest request);
	
	/**
	 * getLabels sends only an OnlyTokenRequest and updateLabels sends an UpdateLabelRequest. Both
	 * parse a LabelResponse, so an update's reply uses the same model as a fetch.
	 */
	@POST("cimke")
	Observable<LabelResponse> getLabels(@Body OnlyTokenRequest request);
	
	@POST("cimke")
	Observable<LabelResponse> updateLabels(@Body UpdateLabelRequest request);
	
	@POST("reg_beall")
	Observable<BasicResponse> setLocation(@Body LocationVisibilityRequest request);
	
	@POST("kap_esemenyek")
	Observable<NotificationResponse> getNotifications(@Body NotificationRequest request);
	
	@POST("reg_beall")
	Observable<BasicResponse> setWhoCanSeeMe(@Body WhoCanSeeRequest request);
	
	@POST("reg_beall")
	Observable<BasicResponse> setWhoCanWriteToMe(@Body WhoCanWriteRequest request);
	
	/**
	 * Has the same name as the registration modifyData but a different path and return type; a
	 * caller passing a ProfileImageRequest gets a ProfileImageResponse.
	 */
	@POST("jellemkep")
	Observable<ProfileImageResponse> modifyData(@Body ProfileImageRequest request);
	
	@POST("2014_kuponkod")
	Observable<UseCouponResponse> useCouponCode(@Body UseCouponRequest request);
	
	@POST("szo_2007elod")
	Observable<PaymentSuccessResponse> getPaymentSuccess(@Body PaymentSuccessRequest request);
	
	@POST("szo_2007fizkapcs")
	Observable<SubscriptionTypeResponse> subscriptionType(@Body SubscriptionTypeRequest request);
	
	/**
	 * Among the payment calls only this one needs no specific request object. The others each send
	 * their own request type to their own path.
	 */
	@POST("szo_2007csomagok")
	Observable<AllSubscriptionTypeResponse> getSubscriptionTypes(@Body OnlyTokenRequest request);
	
	@POST("szo_2007eloa_kedvezmenyes")
	Observable<DiscountResponse> getDiscount(@Body SubscriptionDiscountRequest request);
	
	/**
	 * startPayment and getPaymentSuccess use separate paths and response types, so starting a
	 * payment and reading its outcome are separate requests.
	 */
	@POST("szo_2007elob")
	Observable<StartPaymentResponse> startPayment(@Body StartPaymentRequest request);
	
	@POST("szo_2007fizkapcskerdoiv")
	Observable<BasicResponse> sendRenewDenyForm(@Body RenewSubDenyFormRequest request);
}
