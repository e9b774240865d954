/*
 * Shows a vertical list of entries loaded from a remote JSON feed. onCreate wires a RecyclerView
 * to a ListViewAdapter with a vertical LinearLayoutManager, then passes that adapter to the static
 * initdata. initdata issues the request and, in its callback, reads the array at data.hot.list and
 * appends one row per element. Because initdata only needs a Context and an adapter, it can fill
 * an adapter that this activity did not create.
 */
package com.garrodex.AppLot.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.AppLot.JsonUtil.Json;
import com.garrodex.AppLot.R;
import com.garrodex.AppLot.adapters.ListViewAdapter;
import com.garrodex.AppLot.okhttp.OkHttpUtil;

import java.util.ArrayList;

public class HomeActivity2 extends AppCompatActivity {

  private RecyclerView list;
  private ListViewAdapter adapter;
  private ArrayList<String> mdata;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_home_list);

    list = findViewById(R.id.recycler_view);
    adapter = new ListViewAdapter(this);
    list.setAdapter(adapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    list.setLayoutManager(layoutManager);

    // The adapter must be attached before this call, since rows are added to it directly as the
    // response is parsed.
    initdata(this, adapter);
  }

  /**
   * Loads the micro apps into the adapter; MicroFragment shares it.
   */
  public static void initdata(final Context context, final ListViewAdapter adapter) {
    new OkHttpUtil().get("http://data.example/MicroApp/", new OkHttpUtil.CallBack() {
      @Override
      public void onCallBack(String result, int status) {

        // An empty response body counts as a failed load: only a toast is shown and no rows are
        // added.
        if (result.length() == 0) {
          Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
        } else {
          Object data = Json.getObj(Json.newJSONObject(result), "data");
          Object hot = Json.getObj(data, "hot");

          Object array = Json.getArray(hot, "list");
          // Rows are appended in the order the array holds them, one addData call per element.
          for (int i = 0; i < Json.getArrayLength(array); i++) {
            Object obj = Json.getArrayObj(array, i);
            String url = Json.getString(obj, "url");
            String name = Json.getString(obj, "name");
            String info = Json.getString(obj, "info");
            String image = Json.getString(obj, "image");

            ListViewAdapter.ListData row = new ListViewAdapter.ListData();
            row.setImage(image);
            // The feed's name goes into the row title and its info text into the row's name field.
            row.setTitle(name);
            row.setName(info);
            row.setUrl(url);

            adapter.addData(row);
          }


        }

      }
    });
  }
}
