/*
 * Runs the main screen, a navigation drawer whose entries each load one raw text file of messages
 * into the shared ApplicationContext list and then show a new ItemFragment under the entry's
 * title. readTextFile splits a file into messages at separator lines and replaces the shared list
 * with the result. Every caller runs it before committing the fragment. Tapping a list entry
 * stores its position in ApplicationContext and opens Main2Activity with no extras, so that shared
 * state is the only hand-off between the two screens. The toolbar also offers a share action, and
 * the screen loads one banner ad.
 */
package com.sp.marathisms;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        ItemFragment.OnListFragmentInteractionListener {

    /**
     * Found in onCreate and given one ad request there; no other method in this class uses it.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ads SDK is initialised before the banner's first request is built and loaded just
        // below.
        MobileAds.initialize(this,
                "ADMOB_APP_ID_PLACEHOLDER");

        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Once the toolbar is the support action bar, the getSupportActionBar() calls below and in
        // onNavigationItemSelected read and set this toolbar's title.
        setSupportActionBar(toolbar);

        // The first category's file is parsed into the shared list on every creation of the
        // activity, before the first ItemFragment is committed.
        InputStream is = getResources().openRawResource((R.raw.prem));
        readTextFile(is);

        // The start-up title comes from the action bar and stays the shared selected title until a
        // drawer entry replaces it.
        ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

        //read content from text file line by line and display in respective screens

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
        String FRAGMENT_TAG = ItemFragment.TAG;
        fragment = new ItemFragment();
        // A recreated activity, as after a rotation, keeps the lists that its fragments restore.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment is in the frames container and tags the new one
            // with ItemFragment.TAG, the same tag every drawer branch uses.
            fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
            // The first list is not put on the back stack, so Back on it closes the activity.
            fragmentTransaction.commit();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle ties the toolbar's navigation button to the drawer; the two string resources
        // describe the open and closed states for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // setDrawerListener sets a single listener, so this toggle receives the drawer's open and
        // close events.
        drawer.setDrawerListener(toggle);
        // syncState sets the button's icon to match whether the drawer is open or shut right now.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Taps on drawer entries come back to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only when the drawer is shut does the default handling
        // pop the fragment back stack or finish the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The share item sends the static link text as plain text. Any other item id falls through
        // to the default handling, which reports it as not consumed.
        if (id == R.id.sharel) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, ApplicationContext.getInstance().link);
            sendIntent.setType("text/plain");
            // createChooser shows the app picker every time, headed by the given label, instead of
            // reusing a remembered default app.
            startActivity(Intent.createChooser(sendIntent, "share"));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        String FRAGMENT_TAG = "";
        Fragment fragment = null;

        // Each category entry, no1 to no16, does the same four steps in this order: parse its raw
        // file into the shared list, show the entry's title in the toolbar, copy that title into
        // shared state, then swap in a new ItemFragment. Because the list is refilled first, it
        // already holds the chosen file's messages when the new fragment is committed.
        if (id == R.id.no1) {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.prem);
            readTextFile(is);

            // item.getTitle() is the drawer entry's label, so the toolbar names the category now
            // being listed.
            getSupportActionBar().setTitle(item.getTitle());
            // The title is read back from the action bar, not from the item, so the shared copy
            // matches the text the toolbar shows.
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                // Each category switch is added to the back stack under the fragment tag, so Back
                // pops to the previous fragment instead of leaving the activity.
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                // commit is asynchronous: the fragment swap runs on a later pass of the main
                // thread, after this method has closed the drawer and returned.
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no2) {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.prem_virah);
            // Branches no2 to no16 repeat the no1 steps exactly and differ only in the raw file
            // they open, so a change to the steps has to be made in every branch.
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no3) {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.maitri);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no4) {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.vinodi);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no5) {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.hbd);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no6) {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.sad);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no7) {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.brokenheart);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no8) {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.gm);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no9) {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.gn);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no10) {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.joke);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no11) {

            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.life);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no12) {

            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.prerna);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no13) {

            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.whatsapp);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no14) {

            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.mimarathi);
            // As in every category branch, tapping the already shown entry again re-reads the file
            // and stacks another identical fragment, so Back then returns to a list of the same
            // category.
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no15) {

            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.ganesh);
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        } else if (id == R.id.no16)
        {
            //read content from text file line by line and display in respective screens
            InputStream is = getResources().openRawResource(R.raw.iter);
            // no16 is the last category; the about entry that follows opens another activity and
            // leaves the fragment container untouched.
            readTextFile(is);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frames, fragment, FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_TAG);
                fragmentTransaction.commit();
            }

        }

        else if (id == R.id.about) {

            // The about entry starts Main3Activity. The current list fragment and the shared
            // message list stay as they were, while the toolbar and the shared title switch to the
            // about entry's label.
            Intent intent = new Intent(MainActivity.this, Main3Activity.class);
            startActivity(intent);

            getSupportActionBar().setTitle(item.getTitle());
            ApplicationContext.getInstance().selectTitle = (String) getSupportActionBar().getTitle();

            fragment = getSupportFragmentManager().findFragmentByTag(ItemFragment.TAG);
            FRAGMENT_TAG = ItemFragment.TAG;
            fragment = new ItemFragment();
        }

        // Every selection closes the drawer, including an id that matches no branch. Returning
        // true marks the tapped entry as selected in the navigation view.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Rebuilds the shared message list from a text stream. Lines build up into one message, each
     * line prefixed with a newline, and a line equal to the separator appends that message and
     * starts a new one. Example: the lines "a", "b", separator, "c" give one entry, "\na\nb". The
     * text "\nc" has no closing separator, so it is only logged and never added. Two separators in
     * a row add an empty string, and an empty stream leaves an empty list.
     */
    public void readTextFile(InputStream inputStream) {
        ApplicationContext.getInstance().selectedMessageArrayList = null;
        // A new list object replaces the old one on every call. Code still holding a reference to
        // the previous list keeps the previous file's messages.
        ApplicationContext.getInstance().selectedMessageArrayList = new ArrayList<String>();
        // No charset is given, so the platform default applies; on Android that is UTF-8, and the
        // raw files must be encoded in it for the Marathi text to decode correctly.
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        BufferedReader buffreader = new BufferedReader(inputreader, 8192);
        String line = "", message = "";
        try {

            // messages are separated by a "**@@SP" line
            while ((line = buffreader.readLine()) != null) {

                // The comparison is exact and case-sensitive, so a separator line with extra
                // spaces becomes part of the message text.
                if (!line.equals("**@@SP"))
                    message += ("\n" + line);
                else {
                    ApplicationContext.getInstance().selectedMessageArrayList.add(message);
                    message = "";
                }

            }
            // Logs the leftover text after the last separator, which never reaches the list,
            // together with the number of messages parsed.
            Log.e("MSG", message);
            Log.e("MsgAL","MessageAL: " +  ApplicationContext.getInstance().selectedMessageArrayList.size());

            // These closes run only after the whole stream has been read. On an IOException the
            // catch prints the trace, and the list keeps the messages added before the failure.
            inputStream.close();
            inputreader.close();
            buffreader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the list fragment with the tapped entry's index.
     */
    @Override
    public void onListFragmentInteraction(int pos) {
        // The position is stored before the activity starts because the Intent carries no extras;
        // Main2Activity can get the index only from this shared field.
        ApplicationContext.getInstance().pos = pos;
        Intent intent = new Intent(MainActivity.this, Main2Activity.class);
        startActivity(intent);

    }

    /**
     * Public with one View parameter, the form that a layout's android:onClick attribute calls. It
     * opens Main2Activity without setting pos, so that screen sees the last stored position, or 0
     * if none was ever stored.
     */
    public void onClick(View view) {
        Intent intent = new Intent(MainActivity.this, Main2Activity.class);
        startActivity(intent);
    }
}
