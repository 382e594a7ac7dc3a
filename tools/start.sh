#!/usr/bin/env bash
# The start command: builds if needed, starts the stub server as a process on 127.0.0.1 and launches the app
# from its launcher activity under Robolectric pointed at it (src/test/java/com/tool/ellatix/start/StartApp.java),
# then stops the server.   bash tools/start.sh [port]   (port 0 or none: a free one)
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f target/.start-built ] || [ ! -s target/server-cp.txt ] || [ -n "$(find src stubs tools pom.xml -newer target/.start-built -print -quit)" ]; then
  mvn -B -o -q test-compile
  mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=target/server-cp.txt
  touch target/.start-built
fi
java -cp "target/test-classes:$(cat target/server-cp.txt)" stubserver.StubServer "${1:-0}" > target/stub-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null || true' EXIT
for _ in $(seq 600); do grep -q listening target/stub-server.log && break; kill -0 $SERVER 2>/dev/null || break; sleep 0.1; done
URL=$(sed -n 's/.*listening on //p' target/stub-server.log)
[ -n "$URL" ] || { cat target/stub-server.log >&2; exit 1; }
echo "stub server: $URL (log: target/stub-server.log)"
# Robolectric's native graphics (for the screenshot) ships for Linux x86_64 and macOS only.
GRAPHICS=LEGACY; case "$(uname -s)/$(uname -m)" in Linux/x86_64|Darwin/*) GRAPHICS=NATIVE ;; esac
mvn -B -o -q surefire:test -Dtest=StartApp -Dapp.baseUrl="$URL" -Dapp.aboutUrl="$URL" -Dapp.wechatOAuthUrl="$URL/sns/oauth2/access_token" -Drobolectric.graphicsMode=$GRAPHICS
