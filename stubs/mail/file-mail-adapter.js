// Stands in for the mail sender: a parse-server e-mail adapter that sends nothing and writes each mail
// as one JSON line {kind, to, link, appName, at} to server/run/mails.jsonl (env MAIL_OUT overrides),
// kind being "verification", "passwordReset" or "sendMail". A test reads the newest line for an
// address and follows its link.
const fs = require('fs');
const path = require('path');

const OUT = process.env.MAIL_OUT || path.join(__dirname, '..', '..', 'server', 'run', 'mails.jsonl');

function write(kind, to, link, appName, extra) {
  fs.mkdirSync(path.dirname(OUT), { recursive: true });
  const mail = { kind, to, link, appName, at: new Date().toISOString(), ...extra };
  fs.appendFileSync(OUT, JSON.stringify(mail) + '\n');
  return Promise.resolve();
}

module.exports = {
  sendVerificationEmail: ({ link, appName, user }) => write('verification', user.get('email'), link, appName),
  sendPasswordResetEmail: ({ link, appName, user }) => write('passwordReset', user.get('email'), link, appName),
  sendMail: ({ to, subject, text }) => write('sendMail', to, null, null, { subject, text }),
};
