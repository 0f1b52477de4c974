/*
 * Checks the floating toolbar service: with overlay permission, launch starts and binds
 * SuspensionWindowService, whose single window view hides on pause and follows show and hide, and
 * release unbinds and stops it; without permission no service starts.
 */
package com.galvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.service.SuspensionWindowService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class ToolBarTest extends GameTestCase {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void floatViewFollowsTheGameWithOverlayPermission() throws Exception {
		// Set before launch, because the start of the service is checked right after launch.
		ShadowSettings.setCanDrawOverlays(true);
		SuspensionWindowService service = Robolectric.setupService(SuspensionWindowService.class);
		// Robolectric does not create bound services by itself; this hands the binder of the
		// instance set up above to any bindService for that component.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SuspensionWindowService.class),
				service.onBind(null));
		launch();
		assertEquals(SuspensionWindowService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		settle();
		// The float view is the first view added through the service's own window manager.
		View floatView = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE)))
				.getViews().get(0);
		assertEquals(View.VISIBLE, floatView.getVisibility());

		// Pausing the game hides the view until show is called.
		GalvolinPlatform.onActivityPause();
		settle();
		assertEquals(View.GONE, floatView.getVisibility());
		GalvolinPlatform.show();
		settle();
		assertEquals(View.VISIBLE, floatView.getVisibility());
		GalvolinPlatform.hide();
		settle();
		assertEquals(View.GONE, floatView.getVisibility());

		// Release must unbind exactly one connection and have the service stop itself.
		GalvolinPlatform.release();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void noServiceWithoutOverlayPermission() throws Exception {
		launch();
		// Overlay permission is left at its default here, and no service may be started.
		assertNull(shadowOf(app).getNextStartedService());
	}
}
