CREATE TABLE category (_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE images (_id INTEGER PRIMARY KEY, image TEXT NOT NULL, caption TEXT NOT NULL, catid INTEGER NOT NULL);
CREATE TABLE attractions (_id INTEGER PRIMARY KEY, title TEXT NOT NULL, code INTEGER NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, content TEXT NOT NULL, image TEXT NOT NULL);
CREATE TABLE contacts (_id INTEGER PRIMARY KEY, catid INTEGER NOT NULL, name TEXT NOT NULL, person TEXT NOT NULL, phone_number TEXT NOT NULL, email TEXT NOT NULL, mobile TEXT NOT NULL);

INSERT INTO category (name) VALUES ('Administration'), ('Police'), ('BSNL'), ('Railways'), ('JVVNL'), ('Roadways'),
 ('Department of Water'), ('Newspapers'), ('Hospitals'), ('Collages'), ('Schools'), ('Hotels'), ('Banks'), ('Gas Services');

INSERT INTO attractions (title, code, latitude, longitude, content, image) VALUES
 ('Bala Quila', 101, 27.573, 76.584, 'The hill fort above the city, with long walls, gates and a wide view over Alwar.', 'bala_quila_1'),
 ('City Palace', 102, 27.562, 76.595, 'The palace below the fort, around a large courtyard, with a museum and the tank behind it.', 'city_palace_1'),
 ('Siliserh Lake', 103, 27.52, 76.49, 'A lake among the hills south-west of the city, with a palace on its bank and boats to hire.', 'siliserh_1');

INSERT INTO images (image, caption, catid) VALUES
 ('alwar_city_1', 'Alwar from the hills', 0),
 ('alwar_city_2', 'A market street of Alwar', 0),
 ('bala_quila_1', 'Bala Quila walls', 1),
 ('bala_quila_2', 'A gate of Bala Quila', 1),
 ('city_palace_1', 'City Palace courtyard', 2),
 ('city_palace_2', 'The tank behind City Palace', 2),
 ('siliserh_1', 'Siliserh Lake', 3),
 ('siliserh_2', 'The palace on Siliserh Lake', 3);

INSERT INTO contacts (catid, name, person, phone_number, email, mobile) VALUES
 (1, 'District Office', 'Office Clerk', '0144 555 0101', 'district.office@mail.example', '90000 00101'),
 (1, 'Town Hall Help Desk', 'no', '0144 555 0102', 'no', ''),
 (2, 'City Police Control Room', '', '0144 555 0201', 'no', 'no'),
 (2, 'Fort Area Police Post', 'Duty Officer', 'no', 'fort.post@mail.example', '90000 00202'),
 (9, 'General Hospital', 'Front Desk', '0144 555 0901', 'hospital@mail.example', '90000 00901'),
 (12, 'Lakeside Guest House', 'Manager', '0144 555 1201', 'stay@mail.example', 'no');
