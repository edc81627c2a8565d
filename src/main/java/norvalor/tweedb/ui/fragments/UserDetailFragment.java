/*
 * Shows one user's profile: the stored record, a Klout score, and whether the signed-in account
 * and the user follow each other. onCreate finds the user in the local database by key or by
 * screen name. onCreateView then either shows that record or asks the Twitter client for fresh
 * details, and the client's results come back on this fragment's callback methods. Most callbacks
 * post helper Runnables to the UI thread, and those helpers read and write the package-private
 * fields directly. Klout data is fetched identity first, then score, and each result is saved
 * through the DAOs; the options menu mirrors the following field.
 */
package norvalor.tweedb.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norvalor.tweedb.R;
import norvalor.tweedb.SessionState;
import norvalor.tweedb.callbacks.ScoreCallback;
import norvalor.tweedb.callbacks.VerifyCredentialsCallback;
import norvalor.tweedb.callbacks.FriendshipCallback;
import norvalor.tweedb.callbacks.IdentityCallback;
import norvalor.tweedb.callbacks.UserCallback;
import norvalor.tweedb.callbacks.UserResultCallback;
import norvalor.tweedb.service.DatabaseQueries;
import norvalor.tweedb.service.KloutClient;
import norvalor.tweedb.service.TwitterClient;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.store.ToolBox;
import norvalor.tweedb.mapper.UserMapper;
import norvalor.tweedb.ui.MainActivity;
import norvalor.tweedb.ui.base.CallbackFragment;
import norvalor.tweedb.ui.components.EntityActionHandler;
import norvalor.tweedb.ui.components.KloutInfoLayout;
import norvalor.tweedb.ui.components.TwitterHighlightedTextView;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweedb.util.ImageHost;
import norvalor.tweedb.util.ImageVariant;
import norvalor.klout.model.Identity;
import norvalor.klout.model.Score;
import norvalor.tweetdb.Account;
import norvalor.tweetdb.KloutUser;
import norvalor.tweetdb.KloutUserDao;
import norvalor.tweetdb.Users;
import norvalor.tweetdb.UsersDao;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.Friendship;
import com.norvalor.io.twitter.model.IError;
import com.norvalor.io.twitter.model.TwitterError;
import com.norvalor.io.twitter.model.User;
import com.devspark.appmsg.AppMsg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.LinePageIndicator;

import java.util.Date;
import java.util.List;

/**
 * Implements the client callbacks itself; result handlers mostly post helper Runnables that read
 * and write the package-private fields below, so those fields are the state shared with the
 * helpers.
 */
public class UserDetailFragment extends CallbackFragment implements
        UserResultCallback, FriendshipCallback, IdentityCallback, ScoreCallback,
        UserCallback, VerifyCredentialsCallback {
    /**
     * Local database id of the shown user; -1 means unknown, in which case screenName is used to
     * find or fetch the user.
     */
    private long userKey;
    private String screenName;
    /**
     * When true, onCreateView asks the Twitter client for fresh details instead of only showing
     * the stored record; if the key is missing from the bundle, it reads as true.
     */
    private boolean reloadUser;
    /**
     * Enables the refresh item and its spinner swap in the menu; if the key is missing from the
     * bundle, it reads as false.
     */
    private boolean reloadActionItem;
	Users user;
    /**
     * Null until a score is stored or fetched; KloutScoreRunnable only writes it to the screen
     * when it is non-null.
     */
    Double kloutScore;
    private String kloutId;
    KloutUser kloutUser;
    /**
     * Three states: true or false say whether the account follows this user, and null means
     * unknown or a follow request still pending; onCreateOptionsMenu hides both follow items while
     * it is null.
     */
    Boolean following;
    private FinishCallback callback;

    private ImageView avatarView;
	TextView realNameView;
	TextView nickNameView;
	TextView locationView;
    private TwitterHighlightedTextView bioView;
    private TwitterHighlightedTextView urlView;
    private TextView followersView;
	private TextView followingView;
	private TextView favoritesView;
	private TextView listedView;
	private TextView statusesView;
    TextView scoreView;
    ProgressBar kloutProgress;
    ImageView youFollowView;
    ImageView followsYouView;
    ProgressBar youFollowProgress;
    ProgressBar followsYouProgress;
    private KloutInfoLayout kloutInfoLayout;
    LinearLayout followIndicators;
    private MenuItem followItem;
    private MenuItem unfollowItem;
	private MenuItem refreshItem;
	private MenuItem actionItem;

    private RelativeLayout presentationView;
    private ViewPager viewPager;
    /**
     * Profile image URL of the stored record, set by showUser.
     */
    String avatarUrl;
	ImageView presentationBackground;

    /**
     * Stores the four values under the same keys that readArguments reads; pass -1 as userKey to
     * have the user looked up by screenName.
     */
    public static UserDetailFragment newInstance(long userKey,
			String screenName, boolean reloadUser, boolean reloadActionItem) {
		final UserDetailFragment fragment = new UserDetailFragment();

		final Bundle args = new Bundle();
		args.putLong("norvalor.tweedb.DetailUserFragment.PARAM_DB_USER_KEY", userKey);
		args.putString("norvalor.tweedb.DetailUserFragment.PARAM_DB_SCREEN_NAME", screenName);
		args.putBoolean("norvalor.tweedb.DetailUserFragment.PARAM_RELOAD_USER", reloadUser);
		args.putBoolean("norvalor.tweedb.DetailUserFragment.PARAM_RELOAD_ACTION_ITEM",
				reloadActionItem);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

		final Bundle args = savedInstanceState == null ? getArguments()
				: savedInstanceState;
		readArguments(args);

		// A known key loads the record directly; the DAO chain may yield nothing, which leaves
		// user null.
		if (userKey != -1) {
			final DaoProvider provider = this.getDaoProvider();
			if (null != provider) {
				final UsersDao usersDao = provider.getUsersDao();
				if (null != usersDao) {
					user = usersDao.load(userKey);
				}
			}
		} else {
			final ToolBox tb = this.getToolBox();
			user = DatabaseQueries.findUserByScreenName(tb, screenName);
			// A match by screen name also sets userKey to the stored id, so later lookups and the
			// Klout query below use the key.
			if (null != user) {
				userKey = user.getId();
			}
		}

		final ToolBox tb = this.getToolBox();
		// Klout records are matched on the user key as decimal text, e.g. 12345 becomes "12345";
		// when a record is found, its Klout id feeds kloutInfoLayout in onCreateView.
		kloutUser = DatabaseQueries.findKloutUser(tb, String.valueOf(userKey));
		if (null != kloutUser) {
			kloutId = kloutUser.getKloutId();
		}
	}

	/**
	 * Does nothing without a user, toolbox, session or Klout client. With a stored Klout id, the
	 * score is refetched only when it is at least a day old; with no timestamp nothing is fetched.
	 * Without a Klout id, the identity is fetched first, and onIdentity then fetches the score.
	 */
	void showUser(final Users user) {
		if (null == user) {
			return;
		}
		final ToolBox tb = this.getToolBox();
		if (null == tb) {
			return;
		}
		final SessionState session = getSession();
		if (session == null) {
			return;
		}
		final KloutClient kloutClient = tb.getKloutClient();
		if (null == kloutClient) {
			return;
		}
		avatarUrl = user.getProfileImageUrl();

		// loadKloutUser leaves kloutUser non-null (a blank record holding only the Twitter id when
		// none is stored), and the two reads below depend on that.
		loadKloutUser(user.getId());
        String kloutId = kloutUser.getKloutId();
        kloutScore = kloutUser.getKloutScore();
		Log.d("identifyKloutUserAndLookupFriendships",
                kloutInfoLayout == null
                        ? "kloutInfoLayout: "
				: "kloutInfoLayout: " + kloutInfoLayout);
        // kloutInfoLayout is bound in onCreateView, so this method has to run after the view is
        // inflated.
        kloutInfoLayout.setKloutId(kloutId);
		Log.d("identifyKloutUserAndLookupFriendships",
                "kloutId: " + kloutId + "; kloutScore: " + (kloutScore != null
                        ? kloutScore
                        : ""));

		if (null != kloutId) {
			final Date lastScoreTimestamp = kloutUser
					.getKloutLastScoreTimestamp();
			// refresh the score at most once a day
			if (null != lastScoreTimestamp) {
				Log.d("identifyKloutUserAndLookupFriendships",
						"comparing timestamp");
				// Example: a score stamped 23 hours ago is kept; at 24 hours or more, fetchScore
				// runs and onScore stamps a new time.
				if (System.currentTimeMillis() >= (lastScoreTimestamp
                        .getTime() + DateUtils.DAY_IN_MILLIS)) {
					Log.d("identifyKloutUserAndLookupFriendships",
							"getKloutScore");
					kloutClient.fetchScore(kloutId, this);
				}
			}

		} else {
			kloutClient.fetchIdentity(this.user.getId(), this);
		}

		final FragmentActivity activity = this.getActivity();
		if (null != activity) {
			// Shows the cached score now, without waiting for any fetch started above.
			activity.runOnUiThread(new KloutScoreRunnable(this));
		}

		final Account account = session.getAccount();
		if (null == account) {
			return;
		}
		// Friendships are looked up only for someone other than the signed-in account; on the
		// account's own profile, bindUser keeps the indicators hidden.
		if (account.getUserId() != user.getId()) {
			final TwitterClient twitterService = tb.getTwitterService();
			if (null != twitterService) {
				twitterService.lookupFriendships(
						new long[] { this.user.getId() }, null, this);
			}
		}
	}

	/**
	 * Replaces kloutUser with the stored record, or with a fresh one carrying only the Twitter id,
	 * so it is never null afterwards; a fresh record is written only when onScore or onIdentity
	 * calls insertOrReplace.
	 */
	void loadKloutUser(final long userId) {
		kloutUser = DatabaseQueries.findKloutUser(getToolBox(),
				String.valueOf(userId));
		if (null == kloutUser) {
			kloutUser = new KloutUser();
			kloutUser.setTwitterUserId(userId);
		}

	}

	/**
	 * A null bundle leaves every field untouched; a bundle without the key yields userKey 0, not
	 * -1, so onCreate takes the key path.
	 */
	private void readArguments(final Bundle args) {
		if (null != args) {
			userKey = args.getLong("norvalor.tweedb.DetailUserFragment.PARAM_DB_USER_KEY");
			screenName = args.getString("norvalor.tweedb.DetailUserFragment.PARAM_DB_SCREEN_NAME");
			reloadUser = args.getBoolean(
					"norvalor.tweedb.DetailUserFragment.PARAM_RELOAD_USER", true);
			reloadActionItem = args.getBoolean(
					"norvalor.tweedb.DetailUserFragment.PARAM_RELOAD_ACTION_ITEM", false);
		}
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu,
			final MenuInflater inflater) {
		// Inflate the menu items for use in the action bar
        inflater.inflate(R.menu.menu_user_detail, menu);
		refreshItem = menu.findItem(R.id.menuRefresh);

		final FragmentActivity activity = getActivity();
		// Builds a 25dp spinner centred in a 48dp box and uses it as the action view of an extra,
		// always-shown item that stands in for refresh while the session task runs.
		final LinearLayout progressLayout = new LinearLayout(activity);
		final int size = AppUtils.dpToPxActivity(48, activity);
		progressLayout.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		progressLayout.setGravity(Gravity.CENTER);

		final ProgressBar progressBar = new ProgressBar(activity);
		final int widthHeight = AppUtils.dpToPxActivity(25, activity);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				widthHeight, widthHeight);
		progressLayout.addView(progressBar, params);

		actionItem = menu.add(Menu.NONE, 0, Menu.NONE, null)
				.setActionView(progressLayout)
				.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

		refreshItem.setVisible(true);
		actionItem.setVisible(false);

		// Resulting visibility: reloadActionItem false hides both items; true with a running
		// session shows only the spinner; true otherwise shows only refresh.
		final SessionState session = getSession();
		if (!reloadActionItem) {
			refreshItem.setVisible(false);
		} else if (null != session && session.isRunning()) {
			refreshItem.setVisible(false);
			actionItem.setVisible(true);
		}

		followItem = menu.findItem(R.id.menuFollow);
		unfollowItem = menu.findItem(R.id.menuUnfollow);

		// Mirrors following: null hides both items, true offers Unfollow, and false offers Follow.
		if (null == following) {
			followItem.setVisible(false);
			unfollowItem.setVisible(false);
		} else if (following) {
			followItem.setVisible(false);
			unfollowItem.setVisible(true);
		} else {
			followItem.setVisible(true);
			unfollowItem.setVisible(false);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		boolean result = false;

		// Without a session nothing is handled, not even items meant for the superclass.
		final SessionState session = getSession();
		if (null == session) {
			return false;
		}

		switch (item.getItemId()) {

		case R.id.menuRefresh: {
            if (!session.isRunning()) {
				final FragmentActivity activity = getActivity();
				// The task starts only when hosted by MainActivity; in any other activity the tap
				// is consumed without effect.
				if (activity instanceof MainActivity) {
					final MainActivity mainActivity = (MainActivity)activity;
					mainActivity.startTask();
					if (reloadActionItem) {
						refreshItem.setVisible(false);
						actionItem.setVisible(true);
					}
				}
			} else {
				AppMsg appMsg = session.getAppMsg();
				// A new message appears only if none is on screen, so repeated taps while the task
				// runs do not stack messages.
				boolean showMessage = appMsg == null ? true : !appMsg.isShowing();

				if (showMessage) {
					appMsg = AppMsg.makeText(getActivity(), getString(R.string.service_running), AppMsg.STYLE_INFO);
					appMsg.show();
					session.setAppMsg(appMsg);
				}
            }
			result = true;

            break;
        }

        case R.id.menuFollow:
        case R.id.menuUnfollow: {
            if (null != user) {

                // The icon gives way to a spinner until FollowStatusRunnable puts it back.
                youFollowView.setVisibility(View.GONE);
                youFollowProgress.setVisibility(View.VISIBLE);
                final ToolBox tb = this.getToolBox();
                if (null != tb) {
                    final TwitterClient twitterService = tb
                            .getTwitterService();
                    if (null != twitterService) {
                        // The current state picks the request: when following, the friendship is
                        // destroyed; otherwise one is created.
                        if (following) {
                            twitterService.destroyFriendship(user.getId(),
                                    this);
                        } else {
                            twitterService.createFriendship(user.getId(),
                                    this);
                        }
                        // Setting null and rebuilding the menu hides Follow and Unfollow until the
                        // result sets the state again, so a second request cannot be started from
                        // the menu in the meantime.
                        following = null;
                        getActivity().supportInvalidateOptionsMenu();
                    }
                }
            }
            result = true;
            break;
        }

        case R.id.menuTimeLine:
            if (null != user) {
                // Opens the user's public profile page, built from the screen name, through an app
                // chooser.
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.twitter.com/"
                                + user.getScreenName()));
                startActivity(Intent.createChooser(intent, null));
            }
            result = true;
            break;

        case R.id.menuKlout:
            if (null != user) {
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.klout.com/"
                                + user.getScreenName()));
                startActivity(Intent.createChooser(intent, null));
            }
            result = true;
            break;

        default:
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

	@Override
    public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// With no container, the fragment gets no view and every view field stays null.
		if (null == container) {
			return null;
		}

		final View v = inflater.inflate(R.layout.fragment_user_detail,
				container, false);

		avatarView = (ImageView) v.findViewById(R.id.avatarImageView);
		bioView = (TwitterHighlightedTextView) v.findViewById(R.id.bioTextView);
		urlView = (TwitterHighlightedTextView) v.findViewById(R.id.urlTextView);
		realNameView = (TextView) v.findViewById(R.id.realNameTextView);
		nickNameView = (TextView) v.findViewById(R.id.nickNameTextView);
		locationView = (TextView) v.findViewById(R.id.locationTextView);
        followersView = (TextView) v.findViewById(R.id.followersTextView);
        followingView = (TextView) v.findViewById(R.id.followingTextView);
        favoritesView = (TextView) v.findViewById(R.id.favoritesTextView);
        listedView = (TextView) v.findViewById(R.id.listedTextView);
        statusesView = (TextView) v.findViewById(R.id.statusesTextView);
        scoreView = (TextView) v.findViewById(R.id.scoreTextView);
        kloutProgress = (ProgressBar) v.findViewById(R.id.kloutProgressBar);
        kloutInfoLayout = (KloutInfoLayout) v.findViewById(R.id.kloutInfoLayout);
        followIndicators = (LinearLayout) v
                .findViewById(R.id.followIndicators);
        youFollowView = (ImageView) v.findViewById(R.id.youFollowImageView);
		followsYouView = (ImageView) v.findViewById(R.id.followsYouImageView);
		youFollowProgress = (ProgressBar) v
				.findViewById(R.id.youFollowProgressBar);
		followsYouProgress = (ProgressBar) v
				.findViewById(R.id.followsYouProgressBar);
        presentationView = (RelativeLayout) v
                .findViewById(R.id.presentationView);
        presentationBackground = (ImageView) v
                .findViewById(R.id.presentationBackgroundImageView);
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        LinePageIndicator indicator = (LinePageIndicator) v.findViewById(R.id.titles);
        View alphaView = v.findViewById(R.id.alphaView);

        // Keeps up to two pages on each side of the current one alive, so swiping does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ProfilePagerAdapter(this, v));
        viewPager.setPageTransformer(false, new FadeTransformer(this, alphaView));
        indicator.setViewPager(viewPager);

        final EntityActionHandler handler = new EntityActionHandler(
                this.getActivity());
        bioView.setListener(handler);
        urlView.setListener(handler);
		kloutInfoLayout.setToolBox(this.getToolBox());
		// kloutId here comes from the record found in onCreate and may be null.
		kloutInfoLayout.setKloutId(kloutId);

        Typeface customfont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/din.ttf");
        scoreView.setTypeface(customfont);

        avatarView.setOnClickListener(new AvatarClickListener(this));

		// The stored record is shown without a network call only when reloadUser is false;
		// otherwise details are requested by key, or by screen name when the key is -1, and arrive
		// on a callback.
		if (!reloadUser && null != user) {
			showUser(user);
		} else {
			final ToolBox tb = this.getToolBox();
			if (null != tb) {
				final TwitterClient twitterService = tb.getTwitterService();
				if (null != twitterService) {
					if (this.userKey != -1) {
						twitterService.lookupUserDetails(this.userKey, this);
					} else {
						twitterService.lookupUserByScreenName(this.screenName,
								this);
					}
				}
			}
		}

		// Any stored record is bound at once, so the header is filled even while fresh details are
		// still on their way.
		if (null != user) {
			bindUser(UserMapper.toUser(user));
		}

        return v;
    }

    /**
     * Fills the header views from a Twitter user model; because it touches views, onCreateView
     * must have run and the call must be made on the UI thread.
     */
    public void bindUser(final User user) {
		if (null == user) {
			return;
		}

		String imageUrl = user.getProfileImageUrl();

		// Rewrites the size suffix of the image URL to request the bigger avatar variant.
		imageUrl = AppUtils.replaceVariantSuffix(imageUrl, ImageVariant.BIGGER);
        Log.d("DetailUserFragment", imageUrl);

		ImageLoader.getInstance().displayImage(imageUrl, avatarView);

        final String profileBannerUrl = user.getProfileBannerUrl();
		// The banner loads only for a non-empty URL, moved to the mobile image host; otherwise the
		// background keeps whatever it showed before.
		if (!TextUtils.isEmpty(profileBannerUrl)) {
			final String newProfileBannerUrl = AppUtils
					.replaceImageHost(profileBannerUrl, ImageHost.MOBILE);

            ImageLoader.getInstance().displayImage(newProfileBannerUrl,
                    presentationBackground, new BannerLoadListener(this));

		}
        realNameView.setText(user.getName());
        nickNameView.setText(AppUtils.toMention(user.getScreenName()));
        locationView.setText(user.getLocation());
        // Counts are shown as plain digits with no grouping, e.g. 12345 stays "12345".
        followersView.setText(user.getFollowersCount() + "");
        followingView.setText(user.getFriendsCount() + "");
        favoritesView.setText(user.getFavouritesCount() + "");
        listedView.setText(user.getListedCount() + "");
        statusesView.setText(user.getStatusesCount() + "");

		// Bio
        String bio = user.getDescription();
		// isEmpty covers both null and "", so a missing bio hides the view instead of showing an
		// empty one.
		if (TextUtils.isEmpty(bio)) {
			bioView.setVisibility(View.GONE);
		} else {
			bioView.setVisibility(View.VISIBLE);
            bioView.setText(bio);
		}

		// Url
        String url = user.getUrl();
		if (TextUtils.isEmpty(url)) {
			urlView.setVisibility(View.GONE);
		} else {
			urlView.setVisibility(View.VISIBLE);
            urlView.setText(url);
		}

		// Without a session, the follow indicators keep their current visibility.
		final SessionState session = getSession();
		if (null == session) {
			return;
		}

		final Account account = session.getAccount();
		// Indicators appear only for another user when an account is signed in; with no account
		// they are hidden as well.
		if (null != account && account.getUserId() != user.getId()) {
			followIndicators.setVisibility(View.VISIBLE);
		} else {
			followIndicators.setVisibility(View.GONE);
		}
	}

    /**
     * Returns the same view so the call can be chained.
     */
    ImageView setFollowIcon(ImageView view) {
        view.setImageResource(R.drawable.follow_circle);
		return view;
    }

    ImageView setUnfollowIcon(ImageView view) {
        view.setImageResource(R.drawable.dontfollow_circle);
		return view;
   }

 	@Override
	public void onSaveInstanceState(final Bundle outState) {
		// The database record is saved as a serializable Twitter model under USER_SERIALIZABLE.
		if (null != user) {
			outState.putSerializable("USER_SERIALIZABLE",
					UserMapper.toUser(user));
        }
		// onCreate reads a saved state in place of the arguments, so it carries them too.
		outState.putAll(getArguments());
		super.onSaveInstanceState(outState);
	}

	/**
	 * The result callbacks below mostly follow this pattern: the work is posted with
	 * runOnUiThread, and if the fragment has no activity the result is dropped.
	 */
	@Override
	public void onUser(final User user) {
		final FragmentActivity activity = this.getActivity();
		if (null != activity) {
			activity.runOnUiThread(new UserUpdater(this, user));
		}
	}

	@Override
	public void onError(final Throwable e) {
		final FragmentActivity activity = this.getActivity();
		if (null != activity) {
			activity.runOnUiThread(new VerifyErrorNotifier(this, e, activity));
		}
	}

    // Klout
    @Override
    public void onScore(final Score score) {
        // Relies on kloutUser having been set by loadKloutUser in showUser; stamping the current
        // time restarts the one-day window that showUser checks.
        kloutScore = score.getScore();
        kloutUser.setKloutScore(kloutScore);
        kloutUser.setKloutLastScoreTimestamp(new Date());
        kloutInfoLayout.setKloutId(kloutId);

        Log.d("kloutScoreReceived", "kloutUser.getKloutId(): "
                + kloutUser.getKloutId());
        final DaoProvider dao = getDaoProvider();
        if (null != dao) {
            final UsersDao usersDao = dao.getUsersDao();
            final KloutUserDao kloutUserDao = dao.getKloutUserDao();
            if (null != usersDao && null != kloutUserDao) {
                // Both records are written only when both DAOs exist; the user row is updated and
                // the Klout row is inserted or replaced.
                usersDao.update(user);
                kloutUserDao.insertOrReplace(kloutUser);
			}
		}

        final FragmentActivity activity = this.getActivity();
		if (null != activity) {
			activity.runOnUiThread(new KloutScoreUpdater(this));
		}
	}

	@Override
	public void onScoreError(final Throwable e) {
		final FragmentActivity activity = this.getActivity();
        if (null != activity) {
            activity.runOnUiThread(new KloutScoreErrorRunnable(this, activity));
		}
    }

    @Override
    public void onIdentity(final Identity identity) {
        // A null identity is ignored: no id is kept and no score is fetched.
        if (identity != null) {
            kloutId = identity.getId();
            Log.d("kloutIdentifyReceived", "kloutId: " + kloutId);
            kloutInfoLayout.setKloutId(kloutId);

            kloutUser.setKloutId(kloutId);
            // Because the time is stamped here, showUser still waits a day before trying again if
            // the score fetch below fails.
            kloutUser.setKloutLastScoreTimestamp(new Date());

            final DaoProvider dao = getDaoProvider();
            if (null != dao) {
                final UsersDao usersDao = dao.getUsersDao();
                final KloutUserDao kloutUserDao = dao.getKloutUserDao();
                if (null != usersDao && null != kloutUserDao) {
                    usersDao.update(user);
                    kloutUserDao.insertOrReplace(kloutUser);
                }
            }

            final ToolBox tb = this.getToolBox();
            if (null != tb) {
                final KloutClient kloutClient = tb.getKloutClient();
                if (null != kloutClient) {
                    // Chains to the score fetch, whose result arrives in onScore.
                    kloutClient.fetchScore(kloutId, this);
                }
            }
        }
	}

	@Override
	public void onIdentityError(final Throwable e) {
		final FragmentActivity activity = this.getActivity();
        if (null != activity) {
            activity.runOnUiThread(new KloutIdentityErrorRunnable(this, activity));
		}
	}

	@Override
	public void onFriendships(final List<Friendship> result) {
		final FragmentActivity activity = this.getActivity();
        if (null != activity) {
			activity.runOnUiThread(new FriendshipIndicatorsRunnable(this, result));
		}
	}

	@Override
	public void onFriendshipsError(final Throwable e) {
		final FragmentActivity activity = this.getActivity();
        if (null != activity) {
            activity.runOnUiThread(new FriendshipLookupErrorRunnable(this, e, activity));
		}
	}

	@Override
	public void onUser(final User twitterUser, final boolean follow) {
		// Results for any other user id are dropped.
		if (twitterUser.getId() != user.getId()) {
			return;
		}

        final FragmentActivity activity = this.getActivity();
        if (null != activity) {
            activity.runOnUiThread(new FollowStatusRunnable(this, follow));
		}
	}

	@Override
	public void onError(final Throwable e, final boolean follow) {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
			activity.runOnUiThread(new FollowErrorTask(this, follow, e,
					activity));
		}
	}

	@Override
	public void onUserLoaded(final User data) {
		final FragmentActivity activity = this.getActivity();
		if (null != activity) {
			activity.runOnUiThread(new ShowUserReceivedTask(this, data));
		}
	}

	@Override
	public void onUserError(final Throwable e) {
		// Only a TwitterErrorRequestException carrying a TwitterError is handled; every other
		// failure returns without any UI change.
		if (e instanceof TwitterErrorRequestException) {
			final TwitterErrorRequestException twitterException = (TwitterErrorRequestException) e;
			final IError error = twitterException.getError();
			if (null == error) {
				return;
			}
			if (!(error instanceof TwitterError)) {
				return;
			}
			final TwitterError twitterError = (TwitterError) error;

			final FragmentActivity activity = this.getActivity();
			// Code 63 goes to the FinishCallback when one is set, which is called directly on the
			// current thread; otherwise a ResetUiTask is posted. Code 88 posts a
			// UserDataErrorTask, and other codes are ignored.
			if (63 == twitterError.getCode()) {
				if (null == this.callback) {
					if (null != activity) {
						activity.runOnUiThread(new ResetUiTask(this, activity));
					}
				} else {
					callback.onFinished();
				}
			} else if (88 == twitterError.getCode()) {
				if (null != activity) {
					activity.runOnUiThread(new UserDataErrorTask(this, e,
							activity));
				}
			}
		}
	}

	/**
	 * Hides both follow icons and both spinners together.
	 */
	final void hideFollowIndicators() {
		youFollowView.setVisibility(View.GONE);
		youFollowProgress.setVisibility(View.GONE);
		followsYouView.setVisibility(View.GONE);
		followsYouProgress.setVisibility(View.GONE);
	}

	/**
	 * Shows the suspended-user message as an error; because it is static, it needs only an
	 * activity.
	 */
	public static void showSuspendedMessage(final Activity activity) {
        AppMsg.makeText(activity, R.string.user_suspended, AppMsg.STYLE_ERROR)
                .show();
	}

	/**
	 * When set, the callback takes over handling of error code 63 in onUserError.
	 */
	public void setCallback(final FinishCallback callback) {
		this.callback = callback;
	}

	@Override
	public void showProgress() {
		// Acts only when reloadActionItem is set: it shows refresh and hides the spinner item;
		// either item is null until the menu has been created, hence the checks.
		if (reloadActionItem) {
			if (null != refreshItem) {
				refreshItem.setVisible(true);
			}
			if (null != actionItem) {
				actionItem.setVisible(false);
            }
        }
    }

	@Override
	public void hideProgress() {
	}
}
