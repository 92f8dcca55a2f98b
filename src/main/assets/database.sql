CREATE TABLE dictionary (id INTEGER PRIMARY KEY AUTOINCREMENT, english TEXT NOT NULL, tigrinya TEXT NOT NULL);
CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, meaning TEXT);
CREATE TABLE bookmark (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, meaning TEXT, UNIQUE (word, meaning));
CREATE TABLE vocabulary (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT NOT NULL, meaning TEXT NOT NULL);
CREATE TABLE sortlist (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT NOT NULL, meaning TEXT NOT NULL);
CREATE TABLE wordbook_index (category TEXT PRIMARY KEY, categoryTwo TEXT, imgLocation TEXT, haveImage TEXT);
CREATE TABLE wordbook (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT NOT NULL, word TEXT NOT NULL, meaning TEXT NOT NULL, imgLocation TEXT);
CREATE TABLE phrase_index (id INTEGER PRIMARY KEY AUTOINCREMENT, meaning TEXT NOT NULL);
CREATE TABLE phrases (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT NOT NULL, word TEXT NOT NULL, meaning TEXT NOT NULL);

INSERT INTO dictionary (english, tigrinya) VALUES
 ('water', 'ማይ'), ('bread', 'ባኒ'), ('house', 'ገዛ'), ('book', 'መጽሓፍ'), ('mother', 'ኣደ'),
 ('father', 'ኣቦ'), ('sun', 'ጸሓይ'), ('moon', 'ወርሒ'), ('friend', 'ዓርኪ'), ('road', 'መንገዲ');

INSERT INTO vocabulary (word, meaning) VALUES
 ('one', 'ሓደ'), ('two', 'ክልተ'), ('three', 'ሰለስተ'), ('red', 'ቀይሕ'), ('white', 'ጻዕዳ'), ('black', 'ጸሊም');

INSERT INTO sortlist (word, meaning) VALUES
 ('yes', 'እወ'), ('teacher', 'መምህር'), ('no', 'ኣይፋል'), ('school', 'ቤት ትምህርቲ'), ('heart', 'ልቢ');

INSERT INTO wordbook_index (category, categoryTwo, imgLocation, haveImage) VALUES
 ('Animals', 'እንስሳታት', 'wb_animals', 'yes'), ('Fruits', 'ፍሩታታት', 'wb_fruits', 'yes'), ('Body', 'ኣካላት', 'wb_body', 'no');

INSERT INTO wordbook (category, word, meaning, imgLocation) VALUES
 ('Animals', 'lion', 'ኣንበሳ', 'wb_lion'), ('Animals', 'dog', 'ከልቢ', 'wb_dog'),
 ('Fruits', 'banana', 'ባናና', 'wb_banana'), ('Fruits', 'apple', 'ቱፋሕ', 'wb_apple'),
 ('Body', 'eye', 'ዓይኒ', NULL), ('Body', 'hand', 'ኢድ', NULL), ('Body', 'head', 'ርእሲ', NULL);

INSERT INTO phrase_index (meaning) VALUES ('greetings'), ('questions'), ('farewell');

INSERT INTO phrases (category, word, meaning) VALUES
 ('greetings', 'hello', 'ሰላም'), ('greetings', 'good morning', 'ከመይ ሓዲርካ'), ('greetings', 'how are you?', 'ከመይ ኣለኻ?'),
 ('questions', 'what is your name?', 'መን እዩ ሽምካ?'), ('questions', 'where are you going?', 'ናበይ ትኸይድ ኣለኻ?'),
 ('farewell', 'goodbye', 'ደሓን ኩን'), ('farewell', 'good night', 'ደሓን ሕደር');
