package com.fenvivel.ilg.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The app's own API classes against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiRoundTripTest {

    /** What a callback was given. */
    private static final class Reply<T> {
        final T value;
        final String message;
        final boolean success;

        Reply(T value, String message, boolean success) {
            this.value = value;
            this.message = message;
            this.success = success;
        }
    }

    @Rule
    public final StandIn standIn = new StandIn();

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
        UserAPI.createILGUser(user, (u, m, s) -> created.complete(new Reply<>(u, m, s)));
        assertTrue(await(created).success);
        assertNotNull(await(created).value.getToken());

        CompletableFuture<Reply<ILGUser>> again = new CompletableFuture<>();
        UserAPI.createILGUser(user, (u, m, s) -> again.complete(new Reply<>(u, m, s)));
        assertFalse(await(again).success);
        assertEquals("An account has already been set up using this email. Please log in.", await(again).message);

        CompletableFuture<Reply<ILGUser>> login = new CompletableFuture<>();
        UserAPI.loginILGUser(null, "ailsa@example.com", "longenough1", (u, m, s) -> login.complete(new Reply<>(u, m, s)));
        String token = await(login).value.getToken();

        CompletableFuture<Reply<ILGUser>> me = new CompletableFuture<>();
        UserAPI.getGetMe(token, (u, m, s) -> me.complete(new Reply<>(u, m, s)));
        assertEquals("Ailsa", await(me).value.getUsername());

        CompletableFuture<Reply<ILGUser>> stranger = new CompletableFuture<>();
        UserAPI.getGetMe("not-a-token", (u, m, s) -> stranger.complete(new Reply<>(u, m, s)));
        assertFalse(await(stranger).success);
        assertNull(await(stranger).value);
    }

    @Test
    public void favouriteIsCountedOnTheProfile() throws Exception {
        CompletableFuture<Reply<String>> favourited = new CompletableFuture<>();
        BusinessProfileAPI.favouriteBusinessProfile("biz-01", (st, m, s) -> favourited.complete(new Reply<>(st, m, s)));
        assertTrue(await(favourited).success);

        CompletableFuture<Reply<BusinessProfile>> profile = new CompletableFuture<>();
        BusinessProfileAPI.getBusinessByID("biz-01", (p, m, s) -> profile.complete(new Reply<>(p, m, s)));
        assertEquals("The Kelvin Larder", await(profile).value.getBusinessName());
        assertEquals(15, (int) await(profile).value.getProfileFavourites());
    }
}
