/*
 * Hosts the inbox list in its container. It opens on flirts only when the intent's
 * "InboxCommunicationTypeKey" extra equals the Flirt type's string, and on messages otherwise,
 * including when the extra is missing.
 */
package com.pm.android.inbox;

import android.os.Bundle;

import com.peoplemedia.delightful.R;
import com.pm.android.NavDrawerActivity;
import com.pm.android.core.nav.NavLevel;
import com.pm.android.core.nav.RequiresUserLevel;
import com.pm.model.interaction.InteractionType;
import com.pm.model.interaction.MessageFolder;

/**
 * The member's messages, or flirts when the extra "InboxCommunicationTypeKey" asks for them; a
 * conversation opens over the list.
 */
@NavLevel(level = NavLevel.Level.Root)
@RequiresUserLevel(level = RequiresUserLevel.Level.Authenticated)
public class InboxActivity extends NavDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_inbox);
        // The list is added only on a first create. After a restore the fragment manager brings
        // back the fragment already added, and adding again would stack a second list.
        if (savedInstanceState == null) {
            boolean flirts = InteractionType.Flirt.toString().equals(getIntent().getStringExtra("InboxCommunicationTypeKey"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.inbox_container, InboxFragment.Companion.newInstance(flirts ? MessageFolder.Flirts : MessageFolder.Messages))
                    .commit();
        }
    }
}
