/*
 * Shows a two-column grid of 26 fixed tag categories, each pairing a title with an icon, and
 * filters it as the user types in a SearchView. The titles and iconIds arrays are paired by index
 * into NamedItem objects kept in items, and that list is handed to TagCategoryAdapter. Each
 * keystroke builds a fresh list of matches, stores it in the adapter's static filteredItems and
 * notifies the adapter.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;

import unnamed.TagCategoryAdapter;
import unnamed.BaseActivity;
import unnamed.NamedItem;
import unnamed.TagItemAnimator;

public class Insta_Tags extends BaseActivity implements SearchView.OnQueryTextListener
{
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TagCategoryAdapter adapter;
    public ArrayList<NamedItem> items;

    /**
     * Parallel to titles: entry i is the icon for titles[i], so both arrays must keep the same
     * order and the length of 26 that the loop below expects.
     */
    public int[] iconIds = {R.drawable.hit , R.drawable.mostpopular , R.drawable.follow , R.drawable.gaming , R.drawable.animal , R.drawable.food , R.drawable.love , R.drawable.nature , R.drawable
            .family , R.drawable.people , R.drawable.weather , R.drawable.fashion , R.drawable.holidays , R.drawable.art , R.drawable.sports , R.drawable.travel , R.drawable.transport , R.drawable
            .entertainment , R.drawable.hobby , R.drawable.electonics , R.drawable.lifestyle , R.drawable.feelings , R.drawable.celebrity , R.drawable.countries , R.drawable.cars , R.drawable
            .photos};
    public String[] titles = {"Hit" , "Most Popular" , "Follow / Like Shountout / Promotion" , "Game" , "Animals & Pets" , "Food & Drinks" , "Love" , "Nature" , "Family" , "People" , "Weather & Seasons" ,
            "Fashion" , "Holiday & Celebrations" , "Art & Sketch" , "Sports & Games" , "Travel" , "Transport" , "Entertainment" , "Hobbey" , "Electronice & Gadgets" , "Life" , "Feelings" ,
            "Celebrity" , "Countries" , "Cars" , "Photos"};

    public SearchView searchView;
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Keeps the keyboard hidden when the screen opens, even though the layout contains a
        // search field.
        getWindow( ).setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
        setContentView( R.layout.activity_insta_tags );
        toolbar = findViewById( R.id.pevdtoolbar );
        toolbar.setTitle( "Social Media Tags" );
        setSupportActionBar( toolbar );
        getSupportActionBar( ).setDisplayHomeAsUpEnabled( true );
        recyclerView = findViewById( R.id.recycler_view );
        items = new ArrayList<>( );
        // The bound is fixed at 26. Adding a category means changing both arrays and this count,
        // or indexing past the shorter array throws ArrayIndexOutOfBoundsException.
        for( int i = 0; i < 26; i++ )
        {
            NamedItem item = new NamedItem( );
            item.title = titles[i];
            item.iconId = iconIds[i];
            items.add( item );
        }
        adapter = new TagCategoryAdapter(Insta_Tags.this, items);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new TagItemAnimator());
        recyclerView.setAdapter(adapter);
        searchView = findViewById( R.id.pevdsearch );
        // Works together with the hidden soft input mode to keep the search field from taking
        // focus on launch.
        searchView.setFocusable( false );
        searchView.setOnQueryTextListener( this );

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId( ) == android.R.id.home )
        {
            finish( );
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    public boolean onQueryTextSubmit( String query )
    {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange( String newText )
    {
        // Case-insensitive filter on the tag titles; the adapter reads the shared filtered list
        String query = newText.toLowerCase( );
        // For example, "GA" matches "Game", "Sports & Games" and "Electronice & Gadgets". An empty
        // query matches every title, which brings back all 26.
        ArrayList<NamedItem> filtered = new ArrayList<>( );
        for( NamedItem item : items )
        {
            if( item.title.toLowerCase( ).contains( query ) )
                filtered.add( item );
        }
        ( TagCategoryAdapter.filteredItems = new ArrayList<>( ) ).addAll( filtered );
        // items itself is never changed, so each query filters the full set rather than the
        // previous result.
        adapter.notifyDataSetChanged( );
        return false;
    }

}
