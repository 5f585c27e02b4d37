/*
 * Runs the app's API classes (UserAPI, BusinessProfileAPI, DashboardAPI, BusinessCategoryAPI,
 * DealsAPI, ListicleAPI) under Robolectric against the server of the StandIn rule. Each call
 * answers through a callback. The tests turn that callback into a CompletableFuture holding a
 * Reply and block on it with await, so every assertion runs only after the answer has arrived. The
 * tests cover an account's creation, a duplicate creation, login and the me lookup; a favourite
 * raising a profile's count; opening hours by business ID; and, with the server stopped, a failure
 * reply from each of the listed calls.
 */
package com.fenvivel.ilg.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.Models.OpenHours;
import com.fenvivel.ilg.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** The app's own API classes against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiRoundTripTest {

    /** What a callback was given. */
    private static final class Reply<T> {
        /**
         * The three fields hold the value, message and success flag a callback passes, so one
         * future carries all three to the test thread.
         */
        final T value;
        final String message;
        final boolean success;

        Reply(T value, String message, boolean success) {
            this.value = value;
            this.message = message;
            this.success = success;
        }
    }

    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule; the last
     * test calls stop on it without touching the others.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Waits at most ten seconds, and on timeout get throws, failing the test instead of hanging
     * it. Calling await again on a future that has completed returns the same Reply at once, which
     * is why the tests call it once for each field they check.
     */
    private static <T> Reply<T> await(CompletableFuture<Reply<T>> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void accountRoundTrip() throws Exception {
        ILGUser user = new ILGUser();
        user.setEmail("ailsa@example.com");
        user.setPassword("longenough1");
        user.setUsername("Ailsa");

        CompletableFuture<Reply<ILGUser>> created = new CompletableFuture<>();
        // The callback's user, message and flag become the Reply, and the future completes on
        // whichever thread the API answers on.
        UserAPI.createILGUser(user, (u, m, s) -> created.complete(new Reply<>(u, m, s)));
        assertTrue(await(created).success);
        assertNotNull(await(created).value.getToken());

        CompletableFuture<Reply<ILGUser>> again = new CompletableFuture<>();
        // The same user object is sent a second time, so the email is now taken; the refusal
        // message is matched word for word.
        UserAPI.createILGUser(user, (u, m, s) -> again.complete(new Reply<>(u, m, s)));
        assertFalse(await(again).success);
        assertEquals("An account has already been set up using this email. Please log in.", await(again).message);

        CompletableFuture<Reply<ILGUser>> login = new CompletableFuture<>();
        // The first argument is left null. The token from this login is the one getGetMe is asked
        // with next.
        UserAPI.loginILGUser(null, "ailsa@example.com", "longenough1", (u, m, s) -> login.complete(new Reply<>(u, m, s)));
        String token = await(login).value.getToken();

        CompletableFuture<Reply<ILGUser>> me = new CompletableFuture<>();
        UserAPI.getGetMe(token, (u, m, s) -> me.complete(new Reply<>(u, m, s)));
        assertEquals("Ailsa", await(me).value.getUsername());

        CompletableFuture<Reply<ILGUser>> stranger = new CompletableFuture<>();
        // An unknown token must give success false and a null user, not an exception.
        UserAPI.getGetMe("not-a-token", (u, m, s) -> stranger.complete(new Reply<>(u, m, s)));
        assertFalse(await(stranger).success);
        assertNull(await(stranger).value);
    }

    @Test
    public void favouriteIsCountedOnTheProfile() throws Exception {
        CompletableFuture<Reply<String>> favourited = new CompletableFuture<>();
        // The favourite is sent and acknowledged before the profile is read, so the count read
        // back, 15, must already include it.
        BusinessProfileAPI.favouriteBusinessProfile("biz-01", (st, m, s) -> favourited.complete(new Reply<>(st, m, s)));
        assertTrue(await(favourited).success);

        CompletableFuture<Reply<BusinessProfile>> profile = new CompletableFuture<>();
        BusinessProfileAPI.getBusinessByID("biz-01", (p, m, s) -> profile.complete(new Reply<>(p, m, s)));
        assertEquals("The Kelvin Larder", await(profile).value.getBusinessName());
        assertEquals(15, (int) await(profile).value.getProfileFavourites());
    }

    @Test
    public void openingHoursAreAskedForByBusinessID() throws Exception {
        CompletableFuture<Reply<OpenHours>> hours = new CompletableFuture<>();
        BusinessProfileAPI.getBusinessHours("biz-01", (h, m, s) -> hours.complete(new Reply<>(h, m, s)));
        // The reply's message is the assertion text, so a failed call shows the server's reason.
        assertTrue(await(hours).message, await(hours).success);
        assertNotNull(await(hours).value);
    }

    @Test
    public void everyCallTellsItsCallerWhenTheServerCannotBeReached() throws Exception {
        // Stopping the rule before any call means every request below meets a server that does not
        // answer.
        standIn.stop();
        // A CopyOnWriteArrayList, because the callbacks can add from different threads and the
        // test thread reads the list while they do.
        List<Boolean> results = new CopyOnWriteArrayList<>();
        ArrayList<String> ids = new ArrayList<>(List.of("biz-01"));
        BusinessProfileAPI.getAllBusinessProfiles((v, m, s) -> results.add(s));
        BusinessProfileAPI.getAllFeaturedBusinesses((v, m, s) -> results.add(s));
        BusinessProfileAPI.getAllBusinessesByCategoryID("cat-drink", (v, m, s) -> results.add(s));
        BusinessProfileAPI.getBusinessByID("biz-01", (v, m, s) -> results.add(s));
        BusinessProfileAPI.getAllFavouriteBusinessProfiles(ids, (v, m, s) -> results.add(s));
        BusinessProfileAPI.getBusinessHours("biz-01", (v, m, s) -> results.add(s));
        BusinessProfileAPI.profileView("biz-01", (v, m, s) -> results.add(s));
        BusinessProfileAPI.beenBusinessProfile("biz-01", (v, m, s) -> results.add(s));
        BusinessProfileAPI.unbeenBusinessProfile("biz-01", (v, m, s) -> results.add(s));
        BusinessProfileAPI.favouriteBusinessProfile("biz-01", (v, m, s) -> results.add(s));
        BusinessProfileAPI.unfavouriteBusinessProfile("biz-01", (v, m, s) -> results.add(s));
        BusinessProfileAPI.hitListedBusinessProfile("biz-01", (v, m, s) -> results.add(s));
        BusinessProfileAPI.unHitListBusinessProfile("biz-01", (v, m, s) -> results.add(s));
        DashboardAPI.getDashboard((v, m, s) -> results.add(s));
        BusinessCategoryAPI.getAllCategories((v, m, s) -> results.add(s));
        DealsAPI.getAllDeals((v, m, s) -> results.add(s));
        DealsAPI.getDealByBusinessID("biz-01", (v, m, s) -> results.add(s));
        DealsAPI.getAllFavouriteDeals(ids, (v, m, s) -> results.add(s));
        ListicleAPI.getAllListicles((v, m, s) -> results.add(s));
        ListicleAPI.getListicleItems("lst-01", (v, m, s) -> results.add(s));
        UserAPI.createILGUser(new ILGUser(), (v, m, s) -> results.add(s));
        UserAPI.updateILGUser("usr-01", new ILGUser(), (v, m, s) -> results.add(s));
        UserAPI.updateSubscriber("usr-01", (v, m, s) -> results.add(s));
        // Both password calls take a callback of two arguments, message and flag, with no value.
        UserAPI.resetPassword("ailsa@example.com", (m, s) -> results.add(s));
        UserAPI.updateUserPassword("ailsa@example.com", "longenough1", "longenough2", (m, s) -> results.add(s));

        // 25 is the number of calls above, so the check below runs only once every callback has
        // reported.
        StandIn.waitFor(() -> results.size() == 25);
        // results holds only the success flags, so any true means a call reported success without
        // a server.
        assertFalse(results.contains(true));
    }
}
