/*
 * Loads every country once, shows it through CountryListAdapter, and on each edit of the search
 * box rebuilds a matching list from that full set and hands it to the adapter. A tap reads the
 * country from the adapter's current list, so it stays right after filtering, returns it as JSON
 * and closes the screen. Country.destroy is called when the screen is torn down.
 */
package cn.sylato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import cn.sylato.base.BaseActivity;
import cn.sylato.country.R;

import com.sylato.country.Country;
import com.sylato.country.CountryListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Country picker of login and register: the countries of assets/code.json with flag and dial
 * code, narrowed by the search text (name, English name or dial code). The pick goes back as
 * Country.toJson() under "country".
 */
public class CountryListActivity extends BaseActivity {
    /**
     * The full list from Country.getAll; filter always searches this and never the narrowed list,
     * so deleting characters widens the results again.
     */
    private List<Country> countries;
    private CountryListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_country_picker);
        super.onCreate(savedInstanceState);
        countries = Country.getAll(this, null);
        adapter = new CountryListAdapter(this, countries);
        ListView listView = findViewById(R.id.country_lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Reads adapter.countryList rather than countries because the position indexes the
            // shown list: with the key "86", position 0 is the first match, not the first country.
            setResult(RESULT_OK, new Intent().putExtra("country", adapter.countryList.get(position).toJson()));
            finish();
        });
        EditText searchEt = findViewById(R.id.et_search);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is trimmed and lowercased with Locale.ROOT, as filter lowercases the
                // names, so matching ignores case whatever the device locale; an empty key matches
                // every country because contains("") is true.
                filter(s.toString().trim().toLowerCase(Locale.ROOT));
            }
        });
    }

    private void filter(String key) {
        List<Country> list = new ArrayList<>();
        for (Country country : countries) {
            // The dial code is compared as its decimal text, so the key "8" matches both 86 and
            // 886.
            if (country.name.toLowerCase(Locale.ROOT).contains(key) || country.pinyin.toLowerCase(Locale.ROOT).contains(key)
                    || String.valueOf(country.code).contains(key)) {
                list.add(country);
            }
        }
        adapter.setData(list);
    }

    @Override
    protected void onDestroy() {
        Country.destroy();
        super.onDestroy();
    }
}
