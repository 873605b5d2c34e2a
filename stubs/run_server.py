# Stand-in for the game's run and leaderboard server, so the luigi client can be tried on this
# machine; it is not that server and plays no game. POST /process answers from the request alone;
# POST /leaderboard prints each submission as one line.
# Start: python3 stubs/run_server.py [PORT]   (PORT defaults to MarioUtils.LEADERBOARD_PORT, 8080)
import json
import sys
import time
from http.server import BaseHTTPRequestHandler, HTTPServer


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers['Content-Length'])))
        if self.path == '/process':
            result = {'reason_finish': 'done', 'coins': 0, 'score': 0,
                      'commands_used': len(body['solution']), 'time_left': 0, 'x_pos': 0,
                      'world': body['world'], 'stage': body['stage'], 'solution': body['solution'],
                      'timestamp': time.strftime('%Y-%m-%dT%H:%M:%S'), 'flag_get': False,
                      'status': 'ok'}
            # goMarioGo strips \" and skips ": " after each key, so the object is encoded twice.
            reply = json.dumps(json.dumps(result))
        elif self.path == '/leaderboard':
            print(json.dumps(body), flush=True)
            reply = '{}'
        else:
            self.send_error(404)
            return
        data = reply.encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    HTTPServer(('127.0.0.1', port), Handler).serve_forever()
