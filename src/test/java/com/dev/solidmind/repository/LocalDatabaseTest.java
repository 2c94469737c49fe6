/*
 * Checks the database the app ships with through SARepository, NotificationRepository,
 * ProfileRepository and ChallengeViewModel, each built on the test application. Every test starts
 * from TestApp.reset, which drops the database instance so the shipped copy is opened again. It
 * then subscribes to the LiveData under test, makes changes through the same objects the app uses,
 * and polls with await until the expected rows come back. The expected ids, types and counts are
 * those of the shipped data, so changing that data means changing these numbers.
 */
package com.dev.solidmind.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.dev.solidmind.TestApp;
import com.dev.solidmind.db.entity.Challenge;
import com.dev.solidmind.db.entity.ChallengeInfos;
import com.dev.solidmind.db.entity.ChallengeType;
import com.dev.solidmind.db.entity.ChallengeWithInfos;
import com.dev.solidmind.db.entity.MessageNotification;
import com.dev.solidmind.db.entity.NotificationType;
import com.dev.solidmind.db.entity.Profile;
import com.dev.solidmind.db.entity.SelfAffirmation;
import com.dev.solidmind.db.entity.Suggestion;
import com.dev.solidmind.viewmodel.ChallengeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** The shipped database, read and changed through the repositories and ChallengeViewModel. */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /** Room queries and AsyncTasks run on worker threads and post to the paused main looper. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks first, then sleeps 10 ms and drains the main looper so that results posted by
        // worker threads are delivered; 500 rounds give about 5 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unlike TestApp.await, which returns false, a timeout here fails the test at once.
        assertTrue(condition.getAsBoolean());
    }

    private static <T> LiveData<T> observed(LiveData<T> data) {
        // Room runs a LiveData query only while it has an active observer, so without this no-op
        // observer getValue would stay null; the observer is never removed.
        data.observeForever(value -> { });
        return data;
    }

    private static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T t : list) out.add(f.apply(t));
        return out;
    }

    /**
     * Yields 0 when no challenge is active, so awaits can compare ids as plain ints without a null
     * check.
     */
    private static int activeId(LiveData<ChallengeWithInfos> active) {
        return active.getValue() == null ? 0 : active.getValue().challenge.getId();
    }

    @Test
    public void journeyListsChallengesBeforeTheLastInIdOrder_activeAndLastAreRead() throws Exception {
        ChallengeViewModel vm = new ChallengeViewModel(app);
        LiveData<List<ChallengeWithInfos>> journey = observed(vm.getChallengesWithInfosExceptLast());
        LiveData<ChallengeWithInfos> active = observed(vm.getActiveChallengeWithInfos());
        LiveData<Challenge> last = observed(vm.getLastChallenge());
        await(() -> journey.getValue() != null && active.getValue() != null && last.getValue() != null);

        List<Integer> ids = new ArrayList<>();
        // Ids 1 to 14 in order: the last challenge, id 15 (checked below), is left out of this
        // list.
        for (int id = 1; id <= 14; id++) ids.add(id);
        assertEquals(ids, map(journey.getValue(), c -> c.challenge.getId()));
        assertEquals(3, map(journey.getValue(), c -> c.challenge.getType()).stream().filter(t -> t == ChallengeType.Health).count());
        // In the shipped data challenge 1 is active before anything is changed.
        assertEquals(1, activeId(active));
        assertEquals(15, last.getValue().getId());
        assertEquals(ChallengeType.Last, last.getValue().getType());
    }

    @Test
    public void savedInfosReportTheirIdAndJoinTheirChallenge_updateChangesAttempts() throws Exception {
        ChallengeViewModel vm = new ChallengeViewModel(app);
        LiveData<List<ChallengeWithInfos>> journey = observed(vm.getChallengesWithInfosExceptLast());
        LiveData<Integer> insertedId = observed(vm.getInsertedChlgInfoID());
        vm.insertChallengeInfos(new ChallengeInfos(2, 1, false));
        await(() -> insertedId.getValue() != null);
        // Index 1 holds challenge 2 because the list is in id order from 1; its infos stay null
        // until the join picks up the new row.
        await(() -> journey.getValue() != null && journey.getValue().get(1).challengeInfos != null);
        ChallengeInfos infos = journey.getValue().get(1).challengeInfos;
        assertEquals((int) insertedId.getValue(), infos.getId());
        assertEquals(2, infos.getChlgId());
        // A challenge without saved infos joins to null, not to an empty object.
        assertNull(journey.getValue().get(0).challengeInfos);

        infos.setAttemptAmount(2);
        // The object read from the join is changed and written back, so it keeps the id read from
        // the database.
        vm.updateChallengeInfos(infos);
        LiveData<ChallengeWithInfos> second = observed(vm.getChallengeWithInfos(2));
        await(() -> second.getValue() != null && second.getValue().challengeInfos.getAttemptAmount() == 2);
    }

    @Test
    public void newActiveChallengeClearsTheOld_finishJourneyLeavesNoneActive() throws Exception {
        ChallengeViewModel vm = new ChallengeViewModel(app);
        LiveData<List<ChallengeWithInfos>> journey = observed(vm.getChallengesWithInfosExceptLast());
        LiveData<ChallengeWithInfos> active = observed(vm.getActiveChallengeWithInfos());
        await(() -> journey.getValue() != null && activeId(active) == 1);

        vm.setNewActiveChallenge(5);
        await(() -> activeId(active) == 5);
        // Sums the ids of active challenges: 5 once challenge 1 is cleared and 5 is set, but 6
        // while challenge 1 is still active next to 5.
        await(() -> map(journey.getValue(), c -> c.challenge.isActive() ? c.challenge.getId() : 0).stream().mapToInt(i -> i).sum() == 5);
        vm.finishJourney();
        await(() -> active.getValue() == null);
    }

    @Test
    public void affirmationsInsertEditDeleteInIdOrder() throws Exception {
        SARepository repository = new SARepository(app);
        LiveData<List<SelfAffirmation>> all = observed(repository.getAllSelfAffirmations());
        for (String content : new String[]{"a", "b", "c"}) repository.insertSA(new SelfAffirmation(content));
        await(() -> all.getValue() != null && all.getValue().size() == 3);
        assertEquals(List.of("a", "b", "c"), map(all.getValue(), SelfAffirmation::getContent));

        // Edits the second row by its id and deletes the first by its entity, leaving b2 then c.
        repository.editSA(all.getValue().get(1).getId(), "b2");
        repository.deleteSA(all.getValue().get(0));
        await(() -> map(all.getValue(), SelfAffirmation::getContent).equals(List.of("b2", "c")));
    }

    @Test
    public void suggestionsRevealAndConceal_premiumOnesAllAtOnce() throws Exception {
        SARepository saRepository = new SARepository(app);
        NotificationRepository notifications = new NotificationRepository(app);
        LiveData<List<Suggestion>> revealed = observed(saRepository.getRevealedSuggestions());
        await(() -> revealed.getValue() != null);
        assertEquals(List.of(1, 2), map(revealed.getValue(), Suggestion::getId));

        saRepository.concealSuggestion(1);
        notifications.revealSuggestion(3);
        // Concealing 1 and revealing 3 leaves 2 and 3, still in id order.
        await(() -> map(revealed.getValue(), Suggestion::getId).equals(List.of(2, 3)));
        notifications.revealPremiumSuggestions();
        // The premium suggestions 6, 7 and 8 are revealed together; index 2 of the list is id 6.
        await(() -> map(revealed.getValue(), Suggestion::getId).equals(List.of(2, 3, 6, 7, 8)));
        assertTrue(revealed.getValue().get(2).isPremium());
        notifications.concealPremiumSuggestions();
        // Concealing the premium ones removes only 6 to 8; suggestion 3, revealed on its own,
        // stays.
        await(() -> map(revealed.getValue(), Suggestion::getId).equals(List.of(2, 3)));
    }

    @Test
    public void nextNotificationIsReadAndTheFollowingOneMarked() throws Exception {
        NotificationRepository repository = new NotificationRepository(app);
        // The callback's result is held in an AtomicReference so the value it sets is seen by the
        // polling loop.
        AtomicReference<MessageNotification> next = new AtomicReference<>();
        repository.startGetNextNotificationAsync(next::set);
        await(() -> next.get() != null);
        assertEquals(1, next.get().getId());
        assertEquals(NotificationType.Reminder, next.get().getType());
        assertTrue(next.get().getDaysUntilNext() >= 1);

        repository.setNewNextNotification(next.get().getId() + 1);
        // Cleared so the await waits for the new result instead of seeing the old one.
        next.set(null);
        repository.startGetNextNotificationAsync(next::set);
        await(() -> next.get() != null);
        assertEquals(2, next.get().getId());
        assertEquals(NotificationType.Suggestion, next.get().getType());
        // Notification 2 is a suggestion notification pointing at suggestion 3.
        assertEquals(3, next.get().getSuggestionId());
    }

    @Test
    public void profileUpdateIsReadBack() throws Exception {
        ProfileRepository repository = new ProfileRepository(app);
        LiveData<Profile> profile = observed(repository.getProfile());
        await(() -> profile.getValue() != null);
        assertEquals(0, profile.getValue().getExperience());
        assertEquals(1, profile.getValue().getLevel());

        repository.updateProfile(new Profile(1, 300, 2));
        // Profile(1, 300, 2) reads back as 300 experience at level 2.
        await(() -> profile.getValue().getLevel() == 2 && profile.getValue().getExperience() == 300);
    }
}
