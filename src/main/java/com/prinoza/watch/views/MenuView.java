/*
 * Holds a drawer-style menu: a list built from a menu resource, plus a sign-in label tinted with
 * the accent color. Callers set an item click listener, then call inflateMenu. The first call
 * builds the menu items, wraps them in a MenuAdapter and installs it on the list. Every call also
 * schedules a delayed pass that recolors the row titled with the featured-menu string.
 */
package com.prinoza.watch.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.appcompat.view.menu.MenuBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.prinoza.watch.adapters.MenuAdapter;

public class MenuView extends LinearLayout {

    private static final String TAG = MenuView.class.getName();
    /**
     * List from the inflated layout, looked up under the framework list id.
     */
    public final ListView mListView;
    /**
     * Stored only; it reaches the list when inflateMenu first installs the adapter, so it has to
     * be set before that call.
     */
    private AdapterView.OnItemClickListener itemListener = null;
    /**
     * Set after the first adapter install, so later calls don't rebuild the list.
     */
    private boolean isMenuInflated;

    public MenuView(Context context) {
        this(context, null, 0);
    }

    public MenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_drawer_menu, this);

        mListView = (ListView) findViewById(android.R.id.list);

        //Style the sign in text
        TextView signInText = (TextView)findViewById(R.id.sign_in);
        if (signInText != null) {
            int color1 = getResources().getColor(R.color.app_accent);
            signInText.setTextColor(color1);
            // Index 0 of the compound drawables is the left one, and it gets the same tint as the
            // text.
            Drawable[] darray = signInText.getCompoundDrawables();
            if(darray.length > 0) {
                darray[0].setColorFilter(color1, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Null until inflateMenu has installed an adapter.
     */
    public MenuAdapter getAdapter() {
        return (MenuAdapter)mListView.getAdapter();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemListener) {
        this.itemListener = onItemListener;
    }

    public void inflateMenu(final int drawerMenu) {

        if(!isMenuInflated){

            // MenuBuilder is a concrete Menu that MenuInflater can fill from the resource without
            // an activity.
            Menu menu = new MenuBuilder(getContext());
            new MenuInflater(getContext()).inflate(drawerMenu, menu);
            MenuAdapter adapter = new MenuAdapter(getContext(), menu);

            final MenuItem login = menu.findItem(R.id.menu_login);
            if (login != null && login.getActionView() != null) {
                final View loginView = login.getActionView();
            }

            // Update adapter..
            mListView.setAdapter(adapter);
            if(this.itemListener != null){
                mListView.setOnItemClickListener(this.itemListener);
            }
            isMenuInflated = true;
        }


        //Style the featured menu item once the list has laid out its rows
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only rows currently attached as children are checked, and the loop stops at the
                // first title that matches the featured string, ignoring case.
                for (int i = 0; i < mListView.getChildCount(); i++) {
                    View v = mListView.getChildAt(i);
                    TextView txtview = (TextView)v.findViewById(R.id.title);
                    if(txtview != null && txtview.getText().toString().equalsIgnoreCase(getResources().getString(R.string.menu_featured))) {
                        int color1 = getResources().getColor(R.color.app_primary);
                        txtview.setTextColor( color1 );
                        Drawable[] darray = txtview.getCompoundDrawables();

                        if (darray.length > 0) {
                            // Tints the left drawable to match, as with the sign-in label.
                            darray[0].setColorFilter(color1, PorterDuff.Mode.SRC_IN);
                        }
                        break;
                    }
                }
            }
        }, 500);

    }


}
