-- The prepopulated local database that ships in the app's assets; DatabaseCopier copies it in place
-- on first start and Room opens it. Made from the project root with:
--   rm -f src/main/assets/solidmind.db && sqlite3 src/main/assets/solidmind.db < src/main/sql/solidmind.sql
-- The tables equal those of AppRoomDatabase_Impl.createAllTables (Room checks them on first open and
-- then adds room_master_table itself); user_version equals the database version of AppRoomDatabase.
PRAGMA user_version = 1;
BEGIN;
CREATE TABLE IF NOT EXISTS `Challenges` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `summary` TEXT NOT NULL, `content` TEXT NOT NULL, `activePartContent` TEXT NOT NULL, `helpContentWhy` TEXT NOT NULL, `helpContentHow` TEXT NOT NULL, `sources` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `experience` INTEGER NOT NULL, `neededAttempts` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `ChallengeInfos` (`id` INTEGER NOT NULL, `chlgId` INTEGER NOT NULL, `isDone` INTEGER NOT NULL, `attemptAmount` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `Notifications` (`id` INTEGER NOT NULL, `suggestionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `content` TEXT NOT NULL, `isNext` INTEGER NOT NULL, `daysUntilNext` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER NOT NULL, `experience` INTEGER NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `Self_Affirmations` (`id` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `Suggestions` (`id` INTEGER NOT NULL, `content` TEXT, `isRevealed` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, PRIMARY KEY(`id`));

-- The journey: ids 1-14 in order (Inner, Outer, Health), then the Last row read by the outro.
INSERT INTO Challenges VALUES
(1, 'First Step', 'Inner', 'Decide to begin.',
 'Every change starts with a decision. Take a quiet minute and ask yourself what you want to change in your life, and why it matters to you.',
 'Write down one honest sentence on why you started this journey.',
 'A written reason reminds you of your goal on the days when motivation is low.',
 'Paper or phone, it does not matter. Keep it short and keep it where you will see it again.',
 'Written for this app. <hint>Read your sentence again whenever a challenge feels hard.</hint>', 1, 50, 1),
(2, 'Gratitude', 'Inner', 'Notice the good things.',
 'The mind easily focuses on what is missing. Looking for what went well trains it to see the other side too.',
 'Each evening, write down three things from the day that you are grateful for.',
 'Gratitude shifts attention from lack to what you already have, which lifts your mood.',
 'Be specific: not "my family" but "the call with my sister". Small things count.',
 'Common advice on gratitude journals, in our own words. <hint>Do it at the same time every day.</hint>', 0, 100, 3),
(3, 'Kind Words', 'Outer', 'Give a sincere compliment.',
 'A kind word costs nothing and can change someone''s whole day, including your own.',
 'Give one honest compliment to a different person each day.',
 'Being kind to others builds connection and makes you feel better as well.',
 'Compliment what someone did or chose, not only their looks. Mean what you say.',
 'Written for this app. <hint>Strangers count too.</hint>', 0, 100, 3),
(4, 'Walk', 'Health', 'Move your body outside.',
 'The body and the mind belong together. A walk clears the head and gives your thoughts room.',
 'Take a walk of at least twenty minutes without looking at your phone.',
 'Light exercise and fresh air lower stress and improve sleep.',
 'Pick a route you like, or explore a new one. Walk at a pace where you can still talk.',
 'General health advice, in our own words. <hint>Ask a friend to join you.</hint>', 0, 120, 3),
(5, 'Stillness', 'Inner', 'Sit still for five minutes.',
 'We are busy all day long. A few minutes of stillness show how restless the mind is, and calm it.',
 'Sit in silence for five minutes and follow your breath.',
 'Regular quiet moments help you react calmly instead of on impulse.',
 'Sit upright, close your eyes and count your breaths up to ten, then start again.',
 'Basic breathing practice, in our own words. <hint>When thoughts come, notice them and return to the breath.</hint>', 0, 120, 3),
(6, 'Listen', 'Outer', 'Really listen to someone.',
 'Most of the time we listen only to answer. Listening to understand is rare and valuable.',
 'Have one conversation in which you mainly listen and ask questions.',
 'People feel respected when they are heard, and you learn more about them.',
 'Put your phone away, look at the person and ask before you give advice.',
 'Written for this app. <hint>Repeat in your own words what you heard.</hint>', 0, 140, 2),
(7, 'No Complaints', 'Inner', 'Spend a day without complaining.',
 'Complaining rarely changes anything, but it keeps our focus on problems.',
 'Go through a whole day without complaining, out loud or in your head.',
 'Noticing your complaints shows you how often you give away your good mood.',
 'When you catch yourself, turn the complaint into a wish or a next step.',
 'Written for this app. <hint>A rubber band on your wrist can help you notice.</hint>', 0, 150, 3),
(8, 'Water', 'Health', 'Drink enough water.',
 'Many of us drink too little and feel tired without knowing why.',
 'Drink at least six glasses of water over the day.',
 'Enough water helps your focus, energy and digestion.',
 'Keep a full bottle in sight and drink a glass with every meal.',
 'General health advice, in our own words. <hint>Start the day with a glass of water.</hint>', 0, 150, 3),
(9, 'Help Out', 'Outer', 'Help without being asked.',
 'Small help given freely makes life easier for others and gives meaning to your day.',
 'Help someone with something they did not ask you for.',
 'Giving help strengthens your relationships and your sense of purpose.',
 'Look around: carrying bags, doing a chore at home, holding a door. Expect nothing back.',
 'Written for this app. <hint>Keep it to yourself afterwards.</hint>', 0, 160, 2),
(10, 'Screen Pause', 'Inner', 'Spend an evening offline.',
 'Screens fill every free minute. Without them you find time for yourself again.',
 'Keep one evening free of phone, computer and TV.',
 'Time offline gives rest to your eyes and your mind and improves your sleep.',
 'Tell others you are offline, put the phone in another room and plan a book, a walk or a talk.',
 'Written for this app. <hint>Start with one hour if an evening feels too long.</hint>', 0, 180, 3),
(11, 'Reconnect', 'Outer', 'Contact an old friend.',
 'Friendships fade when nobody reaches out. Often both sides wait for the other.',
 'Call or write to someone you have not spoken to in a long time.',
 'Close relationships are one of the strongest sources of happiness.',
 'A short message is enough: tell them you thought of them and ask how they are.',
 'Written for this app. <hint>A call means more than a text.</hint>', 0, 180, 1),
(12, 'Early Night', 'Health', 'Go to bed on time.',
 'Good sleep is the base for everything else. Without it, every challenge is harder.',
 'Go to bed at a fixed time and get at least seven hours of sleep.',
 'Rested, you think clearer, feel better and have more patience.',
 'Set an alarm for going to bed, not only for getting up. Keep the bedroom dark and cool.',
 'General health advice, in our own words. <hint>No screens in the last half hour.</hint>', 0, 200, 3),
(13, 'Face a Fear', 'Inner', 'Do something you avoid.',
 'Comfort keeps us small. Each step out of it makes the next one easier.',
 'Do one small thing you have been avoiding out of fear or discomfort.',
 'Facing fears in small steps builds courage and self-trust.',
 'Choose something small and concrete, like a call you keep delaying. Then just start.',
 'Written for this app. <hint>Note how you feel before and after.</hint>', 0, 220, 2),
(14, 'Pass It On', 'Outer', 'Share what you learned.',
 'You have come a long way. What you learned can help others start their own journey.',
 'Tell someone about one challenge that helped you and invite them to try it.',
 'Teaching others deepens what you learned and spreads the good.',
 'Pick the challenge that changed the most for you and explain why in your own words.',
 'Written for this app. <hint>Lead by example rather than by advice.</hint>', 0, 250, 1),
(15, 'The End of the Journey', 'Last', 'The journey is complete.',
 'You made it to the end of the journey.

Step by step you practised gratitude, kindness, stillness and courage. You took care of your body and of the people around you.

None of this ends here. The habits you built are yours now. Keep what helped you, repeat a challenge when you need it, and keep going.

Thank you for walking this path.',
 'Keep the habits that helped you.',
 'Looking back shows how far you came.',
 'Repeat any challenge whenever you like.',
 'All challenge texts were written for this app, based on common advice on well-being. <hint>They do not replace professional help.</hint>', 0, 0, 1);

INSERT INTO Profile VALUES (1, 0, 1);

-- isRevealed, isPremium
INSERT INTO Suggestions VALUES
(1, 'I can begin again every morning.', 1, 0),
(2, 'Small steps still move me forward.', 1, 0),
(3, 'I am allowed to rest.', 0, 0),
(4, 'My kindness makes a difference.', 0, 0),
(5, 'I learn from every mistake.', 0, 0),
(6, 'I trust myself to handle what comes.', 0, 1),
(7, 'I give my full attention to this moment.', 0, 1),
(8, 'I am proud of the person I am becoming.', 0, 1);

-- One chain: NotificationReceiver shows the row marked isNext, then marks id + 1 as next and
-- schedules it daysUntilNext days later. Suggestion rows reveal the suggestion with suggestionId.
INSERT INTO Notifications VALUES
(1, 0, 'Reminder', 'Your journey is waiting. Open the active challenge and take the next step.', 1, 1),
(2, 3, 'Suggestion', 'A new suggestion is waiting in your affirmations.', 0, 2),
(3, 0, 'Reminder', 'Have you read your affirmations today? One minute is enough.', 0, 2),
(4, 4, 'Suggestion', 'A new suggestion is waiting in your affirmations.', 0, 3),
(5, 0, 'Reminder', 'Small steps every day. How is your challenge going?', 0, 2),
(6, 5, 'Suggestion', 'A new suggestion is waiting in your affirmations.', 0, 3),
(7, 0, 'Reminder', 'Remember why you started. Your next challenge is ready.', 0, 5);
COMMIT;
