package com.melviren.moltedrobot;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class MoltedRobot extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id must exist in this package's R.
        setContentView(R.layout.activity_molted_robot);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_molted_robot, menu);
        // Returning true shows the menu.
        return true;
    }

}
