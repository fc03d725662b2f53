// The app's backend for tests: the real parse-server on PostgreSQL, at http://127.0.0.1:1337/parse.
// Started by start-servers.sh with cwd=server/run, so the files adapter stores under server/run/files.
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const PORT = Number(process.env.PORT || 1337);
const HOST = process.env.HOST || '127.0.0.1';
const SERVER_URL = `http://${HOST}:${PORT}/parse`;

async function main() {
  const server = new ParseServer({
    appId: process.env.APP_ID || 'myAppId',
    masterKey: process.env.MASTER_KEY || 'myMasterKey',
    masterKeyIps: ['127.0.0.1', '::1'],
    databaseURI: process.env.DATABASE_URI || 'postgres://parse:parsepw@127.0.0.1:5432/parsedb',
    serverURL: SERVER_URL,
    publicServerURL: SERVER_URL,
    appName: 'CricketApp',
    // Sign-up sends a verification mail; login with an unverified e-mail stays allowed
    // (no preventLoginWithUnverifiedEmail): the app checks emailVerified itself.
    verifyUserEmails: true,
    emailAdapter: require('../stubs/mail/file-mail-adapter'),
    // The reset screen shows its own messages for an address with no user, so the request must fail there.
    passwordPolicy: { resetPasswordSuccessOnInvalidEmail: false },
    // Postgres needs an explicit files adapter (the default one wants a mongodb:// URI).
    filesAdapter: new FSFilesAdapter(),
    // The app's first save creates classes such as PlayerInfo.
    allowClientClassCreation: true,
    // The app keeps deleted bats and pitches out with "isDeleted in [false, null]"; MongoDB matches a
    // missing field with null there, the Postgres adapter drops null from $in, so objects never given
    // isDeleted (all the app saves) would be missed. "isDeleted not true" is the same query on both.
    // Until some object of the class has isDeleted, Postgres has no such column and answers any
    // query on it with nothing, where every object is not deleted: the condition is then dropped.
    cloud: Parse => ['BatInfo', 'PitchInfo'].forEach(className => Parse.Cloud.beforeFind(className, async req => {
      const isDeleted = req.query._where.isDeleted;
      if (isDeleted && Array.isArray(isDeleted.$in) && isDeleted.$in.length === 2
          && isDeleted.$in.includes(false) && isDeleted.$in.includes(null)) {
        req.query._where.isDeleted = { $ne: true };
      }
      if (req.query._where.isDeleted && req.query._where.isDeleted.$ne === true) {
        const schema = await req.config.database.loadSchema();
        const fields = await schema.getOneSchema(className).then(s => s.fields, () => ({}));
        if (!fields.isDeleted) delete req.query._where.isDeleted;
      }
    })),
    silent: true,
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  const http = app.listen(PORT, HOST, () => console.log(`parse-server ready on ${SERVER_URL}`));
  const stop = async () => { http.close(); await server.handleShutdown(); process.exit(0); };
  process.on('SIGTERM', stop);
  process.on('SIGINT', stop);
}
main().catch(e => { console.error(e); process.exit(1); });
