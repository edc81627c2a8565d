/*
 * Runnable run when a user arrives from the API. It maps the user to the stored entity, loads the
 * matching Klout user, persists both when DAOs are available, then binds and shows the user on the
 * fragment.
 */
package norvalor.tweedb.ui.fragments;

import android.util.Log;

import norvalor.tweedb.mapper.UserMapper;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweetdb.KloutUserDao;
import norvalor.tweetdb.UsersDao;

import com.norvalor.io.twitter.model.User;

class ShowUserReceivedTask implements Runnable{

	final UserDetailFragment fragment;
	final User user;
	
	ShowUserReceivedTask(UserDetailFragment userDetailFragment, User user) {
		this.fragment = userDetailFragment;
		this.user = user;
	}

	@Override
	public void run() {
		fragment.user = UserMapper.toUsers( user );
		// loadKloutUser must leave fragment.kloutUser set, because the log below reads it
		// directly.
		fragment.loadKloutUser(fragment.user.getId());
		
		Log.d("onShowUserReceived", "kloutUser.getKloutId(): " + fragment.kloutUser.getKloutId() );
		
		DaoProvider daoProvider = fragment.getDaoProvider();
		if(daoProvider != null){
			UsersDao dao = daoProvider.getUsersDao();
			KloutUserDao kloutUserDao = daoProvider.getKloutUserDao();
			// Writes happen only when both DAOs exist, so either both records are saved or neither
			// is.
			if(dao != null && kloutUserDao != null){
				dao.insertOrReplace(fragment.user);
				kloutUserDao.insertOrReplace(fragment.kloutUser);
			}			
		}
		
		// bindUser takes the API model, and showUser takes the mapped one.
		fragment.bindUser( user );
		
		fragment.showUser(fragment.user);
		
	}

}
