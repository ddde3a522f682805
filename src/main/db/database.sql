-- Bundled lookup database. android-res.sh runs this script into assets/database.db, which
-- logic/DataBaseConnector copies on first start. Tables and columns follow the ORMLite mappings in
-- bo/database; api_key values are the server's keys. user_version 10 is one below the schema
-- version 11, so the first open runs DataBaseConnector.onUpgrade (it adds the `order` row 'rand').
PRAGMA user_version = 10;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('hu_HU');

-- Lookups mapped by NamedApiItem subclasses: order_number, api_key, name.
CREATE TABLE alcohol (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO alcohol VALUES (1, 1, 'Nem iszom'), (2, 2, 'Alkalmanként'), (3, 3, 'Társaságban'),
  (4, 4, 'Rendszeresen');

-- Two forms joined by " vagy ": the first is for women, the second for men.
CREATE TABLE bodytype (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO bodytype VALUES (1, 1, 'Vékony'), (2, 2, 'Átlagos'), (3, 3, 'Sportos'),
  (4, 4, 'Molett vagy Testes'), (5, 5, 'Izmos');

CREATE TABLE child (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO child VALUES (1, 1, 'Nincs gyermekem'), (2, 2, 'Van, velem él'),
  (3, 3, 'Van, nem velem él');

-- 0 is "any" (search only), 1 is Hungary, which has regions and a city list.
CREATE TABLE country (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO country VALUES (0, 0, 'Mindegy'), (1, 1, 'Magyarország'), (2, 2, 'Ausztria'),
  (3, 3, 'Németország'), (4, 4, 'Szlovákia'), (5, 5, 'Románia'), (6, 6, 'Szerbia'),
  (7, 7, 'Horvátország'), (8, 8, 'Ukrajna'), (9, 9, 'Egyesült Királyság');

CREATE TABLE education (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO education VALUES (1, 1, 'Általános iskola'), (2, 2, 'Szakmunkásképző'),
  (3, 3, 'Érettségi'), (4, 4, 'Főiskola'), (5, 5, 'Egyetem'), (6, 6, 'Doktori fokozat');

CREATE TABLE eye (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO eye VALUES (1, 1, 'Barna'), (2, 2, 'Kék'), (3, 3, 'Zöld'), (4, 4, 'Szürke'),
  (5, 5, 'Fekete');

CREATE TABLE food (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO food VALUES (1, 1, 'Mindenevő'), (2, 2, 'Egészségesen étkezem'),
  (3, 3, 'Vegetáriánus'), (4, 4, 'Vegán');

CREATE TABLE hair (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO hair VALUES (1, 1, 'Fekete'), (2, 2, 'Barna'), (3, 3, 'Szőke'), (4, 4, 'Vörös'),
  (5, 5, 'Ősz'), (6, 6, 'Kopasz');

CREATE TABLE hobby (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO hobby VALUES (1, 1, 'Olvasás'), (2, 2, 'Utazás'), (3, 3, 'Főzés'),
  (4, 4, 'Kirándulás'), (5, 5, 'Tánc'), (6, 6, 'Fotózás'), (7, 7, 'Kertészkedés'),
  (8, 8, 'Mozi'), (9, 9, 'Színház');

CREATE TABLE home (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO home VALUES (1, 1, 'Modern és letisztult'), (2, 2, 'Otthonos'),
  (3, 3, 'Rendezett'), (4, 4, 'Kreatív káosz');

CREATE TABLE horoscope (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO horoscope VALUES (1, 1, 'Kos'), (2, 2, 'Bika'), (3, 3, 'Ikrek'), (4, 4, 'Rák'),
  (5, 5, 'Oroszlán'), (6, 6, 'Szűz'), (7, 7, 'Mérleg'), (8, 8, 'Skorpió'), (9, 9, 'Nyilas'),
  (10, 10, 'Bak'), (11, 11, 'Vízöntő'), (12, 12, 'Halak');

CREATE TABLE job (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO job VALUES (1, 1, 'Alkalmazott'), (2, 2, 'Vállalkozó'), (3, 3, 'Vezető'),
  (4, 4, 'Diák'), (5, 5, 'Nyugdíjas'), (6, 6, 'Álláskereső');

-- 1 (Hungarian) is the registration's default mother language.
CREATE TABLE language (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO language VALUES (1, 1, 'Magyar'), (2, 2, 'Angol'), (3, 3, 'Német'),
  (4, 4, 'Francia'), (5, 5, 'Olasz'), (6, 6, 'Spanyol'), (7, 7, 'Orosz');

-- Women's form first, men's second. Registration defaults to 1 when younger, 2 when older.
CREATE TABLE marriage (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO marriage VALUES (1, 1, 'Hajadon vagy Nőtlen'), (2, 2, 'Elvált'), (3, 3, 'Özvegy'),
  (4, 4, 'Külön él'), (5, 5, 'Férjezett vagy Nős');

CREATE TABLE musicStyle (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO musicStyle VALUES (1, 1, 'Pop'), (2, 2, 'Rock'), (3, 3, 'Jazz'),
  (4, 4, 'Komolyzene'), (5, 5, 'Elektronikus'), (6, 6, 'Népzene'), (7, 7, 'Hip-hop');

CREATE TABLE pets (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO pets VALUES (1, 1, 'Kutya'), (2, 2, 'Macska'), (3, 3, 'Hal'), (4, 4, 'Madár'),
  (5, 5, 'Rágcsáló'), (6, 6, 'Nincs háziállatom');

-- 0 is "any" (search only), 1 is Budapest, 2-20 the counties, 21 stands for every region of a
-- country other than Hungary.
CREATE TABLE region (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO region VALUES (0, 0, 'Mindegy'), (1, 1, 'Budapest'), (2, 2, 'Bács-Kiskun'),
  (3, 3, 'Baranya'), (4, 4, 'Békés'), (5, 5, 'Borsod-Abaúj-Zemplén'), (6, 6, 'Csongrád-Csanád'),
  (7, 7, 'Fejér'), (8, 8, 'Győr-Moson-Sopron'), (9, 9, 'Hajdú-Bihar'), (10, 10, 'Heves'),
  (11, 11, 'Jász-Nagykun-Szolnok'), (12, 12, 'Komárom-Esztergom'), (13, 13, 'Nógrád'),
  (14, 14, 'Pest'), (15, 15, 'Somogy'), (16, 16, 'Szabolcs-Szatmár-Bereg'), (17, 17, 'Tolna'),
  (18, 18, 'Vas'), (19, 19, 'Veszprém'), (20, 20, 'Zala'), (21, 21, 'Külföld');

CREATE TABLE religion (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO religion VALUES (1, 1, 'Római katolikus'), (2, 2, 'Református'),
  (3, 3, 'Evangélikus'), (4, 4, 'Görögkatolikus'), (5, 5, 'Izraelita'), (6, 6, 'Egyéb'),
  (7, 7, 'Nem vallásos');

CREATE TABLE religionPractice (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO religionPractice VALUES (1, 1, 'Rendszeresen gyakorlom'), (2, 2, 'Alkalmanként'),
  (3, 3, 'Nem gyakorlom');

-- The search's smoking switch compares the own profile's value with 2 (smoker).
CREATE TABLE smoke (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO smoke VALUES (1, 1, 'Nem dohányzom'), (2, 2, 'Dohányzom'), (3, 3, 'Alkalmanként');

CREATE TABLE sport (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO sport VALUES (1, 1, 'Futás'), (2, 2, 'Úszás'), (3, 3, 'Kerékpározás'),
  (4, 4, 'Fitnesz'), (5, 5, 'Tenisz'), (6, 6, 'Jóga'), (7, 7, 'Labdarúgás');

CREATE TABLE sportPractice (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO sportPractice VALUES (1, 1, 'Naponta'), (2, 2, 'Hetente többször'),
  (3, 3, 'Hetente'), (4, 4, 'Ritkán'), (5, 5, 'Soha');

CREATE TABLE wage (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO wage VALUES (1, 1, '150 000 Ft alatt'), (2, 2, '150 000 - 300 000 Ft'),
  (3, 3, '300 000 - 500 000 Ft'), (4, 4, '500 000 Ft felett'), (5, 5, 'Nem szeretném megadni');

-- Registration defaults to 1 when younger, 3 when older.
CREATE TABLE wantchild (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO wantchild VALUES (1, 1, 'Szeretnék gyermeket'), (2, 2, 'Még nem tudom'),
  (3, 3, 'Nem szeretnék (több) gyermeket');

CREATE TABLE wantToLive (order_number INTEGER, api_key INTEGER PRIMARY KEY, name TEXT);
INSERT INTO wantToLive VALUES (1, 1, 'Nagyvárosban'), (2, 2, 'Kisvárosban'), (3, 3, 'Falun'),
  (4, 4, 'Külföldön');

-- City.regionId is region.api_key. City 0 ("Mindegy") is the "any" entry of the search pickers;
-- Budapest's cities are its districts, shown as "Budapest, <district>".
CREATE TABLE city (id INTEGER PRIMARY KEY, name TEXT, regionId INTEGER);
INSERT INTO city VALUES (0, 'Mindegy', 0),
  (1, 'I. kerület', 1), (2, 'II. kerület', 1), (3, 'III. kerület', 1), (4, 'IV. kerület', 1),
  (5, 'V. kerület', 1), (6, 'VI. kerület', 1), (7, 'VII. kerület', 1), (8, 'VIII. kerület', 1),
  (9, 'IX. kerület', 1), (10, 'X. kerület', 1), (11, 'XI. kerület', 1), (12, 'XII. kerület', 1),
  (13, 'XIII. kerület', 1), (14, 'XIV. kerület', 1), (15, 'XV. kerület', 1),
  (16, 'XVI. kerület', 1), (17, 'XVII. kerület', 1), (18, 'XVIII. kerület', 1),
  (19, 'XIX. kerület', 1), (20, 'XX. kerület', 1), (21, 'XXI. kerület', 1),
  (22, 'XXII. kerület', 1), (23, 'XXIII. kerület', 1),
  (24, 'Kecskemét', 2), (25, 'Baja', 2), (26, 'Pécs', 3), (27, 'Mohács', 3),
  (28, 'Békéscsaba', 4), (29, 'Gyula', 4), (30, 'Miskolc', 5), (31, 'Kazincbarcika', 5),
  (32, 'Szeged', 6), (33, 'Hódmezővásárhely', 6), (34, 'Székesfehérvár', 7), (35, 'Dunaújváros', 7),
  (36, 'Győr', 8), (37, 'Sopron', 8), (38, 'Debrecen', 9), (39, 'Hajdúszoboszló', 9),
  (40, 'Eger', 10), (41, 'Gyöngyös', 10), (42, 'Szolnok', 11), (43, 'Jászberény', 11),
  (44, 'Tatabánya', 12), (45, 'Esztergom', 12), (46, 'Salgótarján', 13), (47, 'Balassagyarmat', 13),
  (48, 'Érd', 14), (49, 'Szentendre', 14), (50, 'Gödöllő', 14), (51, 'Kaposvár', 15),
  (52, 'Siófok', 15), (53, 'Nyíregyháza', 16), (54, 'Kisvárda', 16), (55, 'Szekszárd', 17),
  (56, 'Paks', 17), (57, 'Szombathely', 18), (58, 'Sárvár', 18), (59, 'Veszprém', 19),
  (60, 'Balatonfüred', 19), (61, 'Zalaegerszeg', 20), (62, 'Nagykanizsa', 20);

-- Search orders; api_key is the SearchRequest.ORDER_* value sent to the server. The orders that
-- follow a connection filter are shown only once that filter is chosen (ConnectionFragment).
-- 'rand' is the default order; onUpgrade writes the same row again.
CREATE TABLE `order` (order_number INTEGER, api_key TEXT PRIMARY KEY, name TEXT, isVisible INTEGER);
INSERT INTO `order` VALUES (1, 'regtime', 'Új tagok', 1), (2, 'tavolsag', 'Távolság', 1),
  (3, 'kor', 'Életkor', 1), (4, 'kereszt', 'Név', 1), (5, 'kedvencem', 'Kedvenceim', 0),
  (6, 'kedvelnek', 'Akik kedvelnek', 0), (7, 'latott', 'Akik láttak', 0),
  (8, 'lattam', 'Akiket láttam', 0), (9, 'irtam', 'Akiknek írtam', 0),
  (10, 'leveleztunk', 'Akikkel leveleztünk', 0), (11, 'letiltottam', 'Akiket letiltottam', 0),
  (12, 'elrejtettem', 'Akiket elrejtettem', 0), (13, 'rand', 'Őket ajánljuk', 1);

-- The app's own tables; they start empty.
CREATE TABLE profile (id INTEGER PRIMARY KEY, email TEXT, firstname TEXT, age INTEGER,
  birthday INTEGER, sex INTEGER, about TEXT, motto TEXT, mate TEXT, marriage INTEGER,
  wantchild INTEGER, child INTEGER, pets TEXT, education INTEGER, educationField TEXT,
  job INTEGER, jobField TEXT, motherlanguage INTEGER, language TEXT, city TEXT, country INTEGER,
  region INTEGER, wage INTEGER, religion INTEGER, religionPractice INTEGER, smoke INTEGER,
  alcohol INTEGER, food INTEGER, music INTEGER, wantToLive INTEGER, homeStyle INTEGER,
  travel INTEGER, night INTEGER, sportPractice INTEGER, musicStyle TEXT, hobby TEXT,
  punctual INTEGER, money INTEGER, clothing INTEGER, company INTEGER, schedule INTEGER,
  work INTEGER, home INTEGER, kitchen INTEGER, pet INTEGER, vacation INTEGER, cinema INTEGER,
  bodytype INTEGER, height INTEGER, weight INTEGER, eyecolor INTEGER, haircolor INTEGER,
  humor INTEGER, sport TEXT, isSubscribed INTEGER);

CREATE TABLE mate (id INTEGER PRIMARY KEY, motherlanguage TEXT, language TEXT, smoke TEXT,
  child TEXT, wantchild TEXT, marriage TEXT, religion TEXT, religionPractice TEXT, education TEXT,
  ageFrom INTEGER, ageTo INTEGER, job TEXT, wage TEXT, heightFrom INTEGER, heightTo INTEGER,
  bodytype TEXT, eye TEXT, hair TEXT, country INTEGER, region INTEGER, city TEXT, diploma INTEGER,
  distance INTEGER, isDistance INTEGER, sex INTEGER, horoscope TEXT, weightFrom INTEGER,
  weightTo INTEGER, food TEXT, alcohol TEXT, sport TEXT, sportPractice TEXT);

CREATE TABLE photo (api_id INTEGER, original TEXT, active INTEGER, publicPhoto INTEGER,
  choosen INTEGER, uploading INTEGER, id INTEGER PRIMARY KEY AUTOINCREMENT);
